/*
 * Gives each Robolectric test a fresh MainActivity: resetStaticState runs before every test,
 * start() then builds the activity through setup() and keeps its list, and openCategory and idle
 * let subclasses tap rows and run the main looper.
 */
package com.galrorix.quotes.status;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts MainActivity on a fresh install; MainActivity's state is static, so it is reset first. */
public abstract class AppTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    ListView list;

    @Before
    public void resetStaticState() {
        MainActivity.messageOpen = false;
        MainActivity.listMode = 0;
        MainActivity.restoreScroll = false;
        MainActivity.textSizeProgress = 10;
        MainActivity.textColor = Color.parseColor("#000000");
        MainActivity.typeface = null;
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listview_product);
    }

    void openCategory(int position) {
        // getChildAt counts from the first visible row, so the position matches the adapter only
        // while the list is scrolled to the top; the position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
