/*
 * Runs the app's single screen: one list that shows quote categories, the quotes of one category,
 * or favorite quotes, each read through DatabaseHelper into a fresh QuoteAdapter. onCreate sets up
 * banner and interstitial ads and copies the bundled database from assets when no file exists yet.
 * It then loads categories or quotes according to the static messageOpen and listMode flags. Row
 * taps, the navigation drawer and the back button move between views by changing those flags and
 * reloading the list. Because most list state is static, it outlives one activity instance.
 */
package com.galrorix.quotes.status;

import androidx.core.view.MenuItemCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.galrorix.quotes.status.adapter.QuoteAdapter;
import com.galrorix.quotes.status.database.DatabaseHelper;
import com.galrorix.quotes.status.model.StatusItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    public static MainActivity getInstance() {
        return instance;
    }
    public static int textSizeProgress=10;
    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    static MainActivity instance;
    public static int textColor=Color.parseColor("#000000");
    public static ListView listView;
    public static DatabaseHelper database;
    private ArrayList<StatusItem> messageList;
    public static ArrayList<StatusItem> messages;
    public static QuoteAdapter messageAdapter;
    /**
     * True while a category's quotes are shown; onCreateOptionsMenu also uses it to show or hide
     * search.
     */
    public static boolean messageOpen=false;
    /**
     * 1 while favorites are shown, 0 otherwise; onBackPressed combines it with messageOpen to pick
     * the view to go back to.
     */
    public static int listMode=0;
    /**
     * When restoreScroll is set, the next loadMessages selects index savedPosition - 1 and clears
     * the flag; savedPosition 5 selects index 4.
     */
    public static int savedPosition;
    public static boolean restoreScroll=false;
    MenuItem searchMenuItem;
    public static RelativeLayout relativeLayout;
    public static String currentTitle;
    int selectedPosition;
    private InterstitialAd mInterstitialAd;


    public static Typeface typeface;

    private FrameLayout adContainer;
    public AdView adView;
    /**
     * Ad width in dp is pixel width over density: 1080 px at density 3.0 gives 360, and that width
     * picks the anchored adaptive banner for the current orientation.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the ad size for this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The size must be set on adView before loadAd, so this runs only after adView is created and
     * added in onCreate.
     */
    private void loadBannerAd() {
        // Create an ad request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the ad size and use it to set the ad size.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }



    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Overwrites the file at the database path with the bundled asset. On any exception it returns
     * false and shows a toast, leaving whatever was written so far. Both streams are closed either way.
     */
    public boolean copyDatabaseFromAssets(Context context)
    {
        try(InputStream fis=context.getAssets().open("myquotes.db");
            OutputStream output=new FileOutputStream(getDatabasePath("myquotes.db").getPath())){
            byte[]buffer=new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            while((length=fis.read(buffer))>0){
                output.write(buffer,0,length);
            }

            output.flush();
            output.close();
            Log.w("MainActivity", "DB copied");
            return true;
        }
        catch(Exception e){
            e.printStackTrace();
            Toast.makeText(MainActivity.this, (e.getMessage()+"here"), Toast.LENGTH_LONG).show();
            return false;
        }
    }
    public void showStartAppAd(){
        StartAppAd.showAd(this);
    }

    private void setItemClickListener()
    {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows of quotes or favorites open no category; their text opens the quote screen.
                if (messageOpen || listMode == 1) {
                    return;
                }
                // The category row's text becomes the title and its id becomes categoryId, which
                // loadMessages(false) binds as the query argument.
                currentTitle=messages.get(position).getText();
                categoryId=messages.get(position).getId()+"";
                getSupportActionBar().setTitle(currentTitle);
                selectedPosition=position;
                loadMessages(false);
                messageOpen = true;
                // Runs after messageOpen is set, so the rebuilt menu shows the search item.
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Shows every category with the app name as title; messages points to the same list, so row
     * taps read categories by position.
     */
    protected void loadCategories(){
        getSupportActionBar().setTitle(Html.fromHtml("<font size='20' color='#000000'>" + getString(R.string.app_name) + "</font>"));
        invalidateOptionsMenu();
        messageList = (ArrayList<StatusItem>)database.queryQuotes( "SELECT * FROM  MSG_CAT", "null");

        messages=messageList;
        messageAdapter=new QuoteAdapter(this,messageList);
        listView.setAdapter(messageAdapter);

    }

    /**
     * Kept as text because it is passed directly as the bound query argument.
     */
    public static String categoryId="1";
    boolean hasPlayStore=false;
    public static Boolean isOriginalPackage;

    /**
     * Favorites select rows with Fav = 1; otherwise rows whose MSG_CAT equals categoryId. Each
     * call replaces the adapter, so a search filter on the old one is dropped. messages is not
     * reassigned here and keeps the category list.
     */
    protected void loadMessages(boolean isFavorite){
        if(isFavorite){
            messageList=(ArrayList<StatusItem>)database.queryQuotes( "SELECT * FROM MESSAGES where Fav = ?" , "1");
        }
        else {
            messageList=(ArrayList<StatusItem>)database.queryQuotes( "SELECT * FROM MESSAGES where MSG_CAT = ?" , categoryId );
        }

        messageAdapter=new QuoteAdapter(this,messageList);
        listView.setAdapter(messageAdapter);
        if (restoreScroll)
        {
            listView.setSelection(savedPosition - 1);
            restoreScroll = false;
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        if (id == R.id.fav) {
            // listMode is set first so back navigation leaves favorites; messageOpen is untouched,
            // so back returns to the open category if there was one.
            listMode = 1;
            loadMessages(true);
        }  else if (id == R.id.share) {
            Intent intent =new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The shared link depends on whether the store app was found in onCreate.
            if(hasPlayStore){
                intent.putExtra(Intent.EXTRA_TEXT,"2131689590   https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            }
            else {
                intent.putExtra(Intent.EXTRA_TEXT,"2131689590   https://appgallery5.huawei.com/#/app/C102463805");
            }
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, " "));

        } else if (id == R.id.evaluate) {
            Uri uri;
            if(hasPlayStore){
                uri = Uri.parse("https://play.google.com/store/apps/details?id="  + getApplicationContext().getPackageName());
            }
            else {
                uri = Uri.parse("https://appgallery5.huawei.com/#/app/C102463805");
            }

            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        }
        else if (id == R.id.statusDownloader) {
            Uri uri;
            if(hasPlayStore){
                uri = Uri.parse("https://play.google.com/store/apps/details?id=story.status.downloader");
            }
            else {
                uri = Uri.parse("https://appgallery5.huawei.com/#/app/C102462377");
            }

            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        }

        // Every branch, unknown ids included, closes the drawer and reports the event as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public boolean backPressedOnce=false;

    /**
     * Backs out one level: the drawer first, then quotes or favorites to what lay under them. Only
     * on the category list does it start the two-press exit.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }
        if (messageOpen&&listMode!=1) {
            messageOpen = false;
            loadCategories();

            getSupportActionBar().setTitle(Html.fromHtml("<font size='20' color='#000000'>" + getString(R.string.app_name) + "</font>"));
        }
        else if (!messageOpen&&listMode==1) {
            listMode = 0;
            loadCategories();
            getSupportActionBar().setTitle(Html.fromHtml("<font size='20' color='#000000'>" + getString(R.string.app_name) + "</font>"));
        }
        else if (messageOpen&&listMode==1) {
            listMode = 0;
            loadMessages(false);
            getSupportActionBar().setTitle(Html.fromHtml("<font size='20' color='#000000'>" + currentTitle + "</font>"));
        }

        else {
            // A second press within the 2-second window shows the interstitial if one is ready,
            // then finishes the activity.
            if (backPressedOnce) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                finish();
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, R.string.Please_click_BACK_again_to_exit, Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms, so a later press counts as the first again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // True only when the running package name equals this class's package name.
        isOriginalPackage = getPackageName().equals("com.galrorix.quotes.status");


        // Chooses which store links the share, rate and downloader actions use.
        hasPlayStore =isPackageInstalled("com.android.vending", getPackageManager());

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        StartAppAd.disableSplash();

        // Any setup exception is caught at the end and shown as a toast; whatever was set up
        // before it stays in place.
        try {

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            relativeLayout =findViewById(R.id.realativelayout);
            Toolbar toolbar =  findViewById(R.id.toolbar);
            this.setSupportActionBar(toolbar);
            adContainer = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.firstBanner));
            adContainer.addView(adView);
            loadBannerAd();


            // The static instance, list view and database are set before any list loading, since
            // loadCategories and loadMessages use them.
            instance=this;
            listView= findViewById(R.id.listview_product);
            database=new DatabaseHelper(this);
            File dbFile ;
            try {
                // If the path lookup throws, the database is created and then overwritten from
                // assets, and the path is looked up again only after a successful copy.
                dbFile = getApplicationContext().getDatabasePath("myquotes.db");
            } catch (Exception e) {
                e.printStackTrace();
                database.getReadableDatabase();

                Boolean success = copyDatabaseFromAssets(MainActivity.this);
                if (success) {
                    Toast.makeText(this,"Copy database success", Toast.LENGTH_SHORT).show();
                    dbFile = getApplicationContext().getDatabasePath("myquotes.db");
                } else {
                    Toast.makeText(this,"Copy data error", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The helper opens a readable database before the asset copy overwrites the file at
            // that path. A failed copy returns early, which skips the list, drawer and
            // interstitial setup.
            if (!dbFile.exists()) {
                database.getReadableDatabase();
                Boolean success = copyDatabaseFromAssets(MainActivity.this);
                if (success) {
                    Toast.makeText(this,"Copy database success", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this,"Copy data error", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // messageOpen is static, so if an earlier instance left a category open, its quotes (or
            // the favorites over it) are loaded here in place of the category list.
            if (!messageOpen) {
                loadCategories();
            } else {
                loadMessages(listMode == 1);
            }
            // Attached once; the loaders swap only the adapter, so this listener stays in effect.
            setItemClickListener();

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // The toggle links the toolbar's drawer icon to opening and closing; syncState makes
            // the icon match the drawer's current state.
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            // A null tint leaves the menu icons in their own colors.
            navigationView.setItemIconTintList(null);
            navigationView.setNavigationItemSelectedListener(this);


            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.normalInterstitial));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // The listener is added after the first request; each close starts a new request, and
            // onBackPressed checks that request with isLoaded.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

        }
        catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // Runs again whenever the tap handler or loadCategories calls invalidateOptionsMenu, so
        // visibility follows messageOpen.
        searchMenuItem.setVisible(messageOpen);

        SearchView searchView =(SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only a submitted query filters, and it filters whichever adapter is current.
                // Returning false leaves the SearchView's default handling in place.
                messageAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // No item is handled here; every click goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
