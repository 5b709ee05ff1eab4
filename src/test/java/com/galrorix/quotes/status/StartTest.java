/*
 * Checks the first launch after install: the bundled database is copied to myquotes.db, and the
 * top list shows its categories under the title Quotes.
 */
package com.galrorix.quotes.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void freshInstallCopiesTheDatabaseAndListsItsCategories() {
        start();

        assertTrue(activity.getDatabasePath("myquotes.db").exists());
        assertEquals("Quotes", activity.getSupportActionBar().getTitle().toString());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.Message_Category)).getText().toString());
        }
        // Only on-screen children are read, so all four categories must be laid out, in this
        // order.
        assertEquals(Arrays.asList("Wisdom", "Friendship", "Work", "Hope"), rows);
    }
}
