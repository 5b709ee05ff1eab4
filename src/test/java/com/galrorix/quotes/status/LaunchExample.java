/*
 * Starts the app as the launcher would and prints instead of asserting, so it fails only if the
 * launch throws.
 */
package com.galrorix.quotes.status;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app the way the launcher does and prints its title and the rows on screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println(activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.listview_product);
        // Only rows laid out as list children are printed, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.Message_Category)).getText());
        }
    }
}
