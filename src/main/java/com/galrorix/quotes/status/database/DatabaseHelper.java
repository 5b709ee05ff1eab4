/*
 * Opens a prebuilt SQLite file, "myquotes.db", directly by its path instead of through the
 * helper's own getters, and the helper's onCreate does nothing. queryQuotes and setFavorite each
 * call openDatabase first, return empty or do nothing when the open fails, and close the handle
 * when they finish. onUpgrade hands the work to MainActivity to copy the file from assets again.
 */
package com.galrorix.quotes.status.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.galrorix.quotes.status.MainActivity;
import com.galrorix.quotes.status.model.StatusItem;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set by openDatabase and closed at the end of each query or update, so it is only open during
     * one operation.
     */
    public SQLiteDatabase database;
    public Context context;


    public DatabaseHelper(Context context) {
        // Schema version 1; raising it makes the framework call onUpgrade, which re-copies the
        // file from assets.
        super(context,"myquotes.db", null, 1);
        this.context=context;

    }





    @Override
    public void onCreate(SQLiteDatabase arg0) {
    }



    public void closeDatabase(){
        if(database != null){
            database.close();
        }


    }

    /**
     * Returns rows of one of two shapes. With search equal to the "null" literal the query runs
     * with no arguments and reads columns 0 and 1; otherwise search fills the query's single
     * placeholder and four columns are read.
     */
    public List<StatusItem> queryQuotes(String query, String search) {

        List<StatusItem> list = new ArrayList<StatusItem>();
        // open if not open yet; if it can't be opened, the toasts report it and the list is empty
        openDatabase();
        if (database == null) {
            return list;
        }


        // The comparison is by reference, so this branch runs only when the caller passes that
        // same literal object.
        if(search == "null"){
            Cursor res = database.rawQuery(query ,null);
            res.moveToFirst();

            while (!res.isAfterLast()) {

                // Column 1 is the text and column 0 an integer; this branch uses the two-argument
                // StatusItem constructor.
                list.add(new StatusItem(res.getString(1),res.getInt(0)));
                res.moveToNext();
            }


            res.close();
            closeDatabase();
        }
        else {
            Cursor res = database.rawQuery(query ,  new String[]{search});

            res.moveToFirst();
            while (!res.isAfterLast()) {

                // In this branch each row must supply four columns in order: integer id, text,
                // integer count and integer favourite flag.
                list.add(new StatusItem(res.getInt(0),res.getString(1), res.getInt(2), res.getInt(3)));
                res.moveToNext();

            }


            res.close();
            closeDatabase();
        }

        return list;
    }




    /**
     * Opens read-write only if there is no open handle already, so repeated calls within one
     * operation reuse the connection.
     */
    public void openDatabase() {
        // get the database file path
        String dbPath = context.getDatabasePath("myquotes.db").getPath();

        if (database != null && database.isOpen()) {
            return;
        }
        try {
            // open the database
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception mSQLException) {
            // Open failures are not rethrown; the path and message are shown as toasts and the
            // handle is left null.
            database = null;
            mSQLException.printStackTrace();
            Toast.makeText(context, dbPath, Toast.LENGTH_LONG).show();
            Toast.makeText(context, mSQLException.getMessage(), Toast.LENGTH_LONG).show();

        }
    }



    /**
     * Writes 1 or 0 to the FAV column of the MESSAGES row whose ID matches, passing the id as a
     * string bound argument.
     */
    public void setFavorite(int id, boolean fav) {
   openDatabase();
        if (database == null) {
            return;
        }

        ContentValues values = new ContentValues();

        if (fav) {
            values.put("FAV", 1);

        } else {
            values.put("FAV", 0);

        }

        database.update("MESSAGES", values,
                "ID=?", new String[] { "" + id });

      closeDatabase();

    }



    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);



            // Runs only for connections the helper opens itself; the direct open in openDatabase
            // does not pass through this callback.
            db.disableWriteAheadLogging();

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {



        if(newVersion > oldVersion){

            // Delegates the upgrade to MainActivity, which copies the database from assets instead
            // of migrating the schema.
            MainActivity.getInstance().copyDatabaseFromAssets(MainActivity.getInstance());

        }
    }



}
