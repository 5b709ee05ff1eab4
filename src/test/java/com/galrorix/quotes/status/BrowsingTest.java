/*
 * Drives MainActivity's list through its levels. Category rows open quotes, search filters them,
 * ticks store favourites in the database, drawer items open favourites or share and store links,
 * and back climbs out one level at a time. Each test calls start() on the state AppTest resets,
 * and each started activity is read in order from the shadow's queue.
 */
package com.galrorix.quotes.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galrorix.quotes.status.model.StatusItem;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest extends AppTest {

    @Test
    public void categoryTapShowsItsQuotesWithABannerEverySeventhRow() {
        start();
        // Wisdom's rows are checked by adapter position: 9 in all, with the banner view at
        // position 7 but not at 0 or 8.
        openCategory(0);

        assertEquals("Wisdom", activity.getSupportActionBar().getTitle().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        ListAdapter adapter = list.getAdapter();
        assertEquals(9, adapter.getCount());
        assertEquals("A quiet mind hears more than a loud one.", ((StatusItem) adapter.getItem(0)).getText());
        assertNull(adapter.getView(0, null, list).findViewById(R.id.adViewBig));
        assertNotNull(adapter.getView(7, null, list).findViewById(R.id.adViewBig));
        assertNull(adapter.getView(8, null, list).findViewById(R.id.adViewBig));

        // A second tap, now on a quote row, keeps the same title and count, so a tap inside a
        // category opens no further level.
        openCategory(5);
        assertEquals("Wisdom", activity.getSupportActionBar().getTitle().toString());
        assertEquals(9, list.getAdapter().getCount());
    }

    @Test
    public void recreatingTheScreenKeepsTheOpenCategorysQuotes() {
        start();
        openCategory(1);
        // recreate() destroys the activity and builds a new instance, so the list must be looked
        // up again; the open category survives, giving Friendship's 3 quotes with id 10 first.
        activity = controller.recreate().get();
        list = activity.findViewById(R.id.listview_product);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(10, ((StatusItem) list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void searchFiltersTheQuotesIgnoringCaseAndAnEmptySearchRestoresThem() throws Exception {
        start();
        openCategory(0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Submitting runs the platform's Filter, which works off the main thread and posts its
        // results back, so the count is polled instead of read at once.
        searchView.setQuery("WISE", true);
        waitForCount(2);
        StatusItem result = (StatusItem) list.getAdapter().getItem(0);
        assertEquals("The wise ask questions before they give answers.", result.getText());
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox1)).performClick();

        // An empty search restores the full list, and only the searched quote's id has favourite
        // 1, so the tick on the filtered row reached exactly that quote.
        MainActivity.messageAdapter.getFilter().filter("");
        waitForCount(9);
        for (int i = 0; i < 9; i++) {
            StatusItem quote = (StatusItem) list.getAdapter().getItem(i);
            assertEquals(quote.getId() == result.getId() ? 1 : 0, quote.getFavorite());
        }
    }

    /**
     * Sleeps 10 ms of real time for the filter thread, then idles the looper so results reach the
     * adapter, for up to 200 tries; the final assert reports the count if it never arrives.
     */
    private void waitForCount(int expected) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getCount() != expected; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(expected, list.getAdapter().getCount());
    }

    @Test
    public void tickedQuotesAreStoredAndListedAsFavouritesFromEveryCategory() {
        start();
        openCategory(0);
        CheckBox first = list.getChildAt(0).findViewById(R.id.checkBox1);
        // Each click toggles quote 1's stored favourite as read back from the database: 1, then 0,
        // and the third click leaves it ticked.
        first.performClick();
        assertEquals(1, favourite(1));
        first.performClick();
        assertEquals(0, favourite(1));
        first.performClick();
        activity.onBackPressed();
        openCategory(1);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox1)).performClick();

        selectDrawerItem(R.id.fav);

        // Favourites gathers ticks from both categories, ids 1 and 10 in that order, and its title
        // is a Spanned carrying a foreground colour span.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, ((StatusItem) list.getAdapter().getItem(0)).getId());
        assertEquals(10, ((StatusItem) list.getAdapter().getItem(1)).getId());
        Spanned title = (Spanned) activity.getSupportActionBar().getTitle();
        assertEquals("Favourites", title.toString());
        ForegroundColorSpan colour = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF337744, colour.getForegroundColor());
    }

    private int favourite(int id) {
        return MainActivity.database.queryQuotes("SELECT * FROM MESSAGES where ID = ?", "" + id).get(0).getFavorite();
    }

    private void selectDrawerItem(int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is open at once; the item is then run through the
        // menu as a tap would run it.
        drawer.openDrawer(Gravity.START, false);
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(id, 0);
        // Robolectric draws no frames, so the drawer's slide is stepped on as drawing would.
        for (int frame = 0; frame < 50; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The drawer ends closed, which shows that the item's handler closed it and that 50 steps
        // of 16 ms finished the slide.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerLinksPointAtAppGalleryWithoutGooglePlay() {
        start();
        // With no Play Store package installed, the share text, rating page and downloader page
        // all use the other store's pages.
        assertLinks("https://appgallery5.huawei.com/#/app/C102463805", "https://appgallery5.huawei.com/#/app/C102462377");
    }

    @Test
    public void drawerLinksPointAtGooglePlayWhenItIsInstalled() {
        // Installed before start(), so the package is present from the activity's creation onward.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playStore);
        start();
        String details = "https://play.google.com/store/apps/details?id=";
        assertLinks(details + "com.galrorix.quotes.status", details + "story.status.downloader");
    }

    private void assertLinks(String appPage, String downloaderPage) {
        // Each selection is read back at once with getNextStartedActivity, which returns intents
        // in the order they were started.
        selectDrawerItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(appPage));

        selectDrawerItem(R.id.evaluate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(appPage, rate.getDataString());

        selectDrawerItem(R.id.statusDownloader);
        Intent downloader = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, downloader.getAction());
        assertEquals(downloaderPage, downloader.getDataString());
    }

    @Test
    public void backStepsOutOneLevel() {
        start();
        openCategory(0);
        activity.onBackPressed();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Quotes", activity.getSupportActionBar().getTitle().toString());

        // Favourites opened from the top list return to it; opened from Friendship, they return to
        // its 3 quotes without finishing the activity.
        selectDrawerItem(R.id.fav);
        activity.onBackPressed();
        assertEquals(4, list.getAdapter().getCount());

        openCategory(1);
        selectDrawerItem(R.id.fav);
        activity.onBackPressed();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Friendship", activity.getSupportActionBar().getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtTheTopExitsOnASecondPressWithinTwoSeconds() {
        start();
        activity.onBackPressed();
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Advancing the clock the full 2000 ms puts the next press outside the window, so it
        // counts as a first press again: one more toast and no finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // An immediate third press finishes; the interstitial's show() writes the checked log
        // line, so finding it proves exit showed the loaded interstitial.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("interstitial shown", ShadowLog.getLogsForTag("InterstitialStandIn").get(0).msg);
    }
}
