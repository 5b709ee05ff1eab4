/*
 * Exercises the buttons on Wisdom's quote rows: copy, share, WhatsApp, the quote screen, and the
 * size, colour and font dialogs. It also checks FontNameReader directly. click taps a view in a
 * visible row and idles, and quoteRows gathers the on-screen quote texts that the style checks
 * compare.
 */
package com.galrorix.quotes.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class QuoteTest extends AppTest {

    /**
     * Every test starts in Wisdom scrolled to the top, so the row numbers used below are both
     * child and adapter positions.
     */
    @Before
    public void openWisdom() {
        start();
        openCategory(0);
    }

    private void click(int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        idle();
    }

    @Test
    public void copyPutsTheRowsTextOnTheClipboard() {
        click(1, R.id.copy1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Learn from yesterday, but live in today.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserForTheQuoteAndShowsAnAd() {
        click(1, R.id.share_evr1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Learn from yesterday, but live in today.", send.getStringExtra(Intent.EXTRA_TEXT));
        // StartAppAd.showAd logs one line under its tag, so one entry means the share showed one
        // ad.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void whatsAppGetsTheQuoteOrAToastWhenItIsMissing() {
        click(1, R.id.whats_up1);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("Learn from yesterday, but live in today.", send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the second tap takes the app's missing-app path: no activity, just
        // a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(1, R.id.whats_up1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quoteScreenShowsTheTappedQuoteAndLeavingScrollsTheNextLoadOnce() {
        // A fresh view for position 3 is built from the adapter; the started intent names
        // Main2Activity and carries the position as its action string.
        list.getAdapter().getView(3, null, list).findViewById(R.id.text_message1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getAction());

        Main2Activity quoteScreen = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        TextView quote = quoteScreen.findViewById(R.id.quote_text);
        assertEquals("Patience turns small steps into long roads.", quote.getText().toString());
        // Leaving sets MainActivity's saved position and restore flag; the first reload of Wisdom
        // then starts at row 2, and the next one at 0, so the scroll happens once.
        quoteScreen.onBackPressed();
        assertTrue(quoteScreen.isFinishing());

        activity.onBackPressed();
        openCategory(0);
        assertEquals(2, list.getFirstVisiblePosition());
        activity.onBackPressed();
        openCategory(0);
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void sizeSeekBarSetsTheTextSizeOfEveryRow() {
        click(0, R.id.fontsize);
        // The size dialog's view is the SeekBar itself, with a maximum of 40.
        SeekBar seekBar = (SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(40, seekBar.getMax());
        // From the reset progress of 10, moving to 14 is expected to give a text size of 24 on
        // every visible row.
        seekBar.setProgress(14);
        idle();
        for (TextView row : quoteRows()) {
            assertEquals(24f, row.getTextSize(), 0.01f);
        }
    }

    @Test
    public void colourChosenWithOkColoursEveryRowAndCancelChangesNothing() {
        click(0, R.id.fontColor1);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the builder's row of swatches, each coloured with
        // setBackgroundColor, so the fifth swatch's colour is read from its ColorDrawable before
        // it is tapped.
        View swatch = ((LinearLayout) shadowOf(picker).getView()).getChildAt(4);
        int colour = ((ColorDrawable) swatch.getBackground()).getColor();
        swatch.performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        for (TextView row : quoteRows()) {
            assertEquals(colour, row.getCurrentTextColor());
        }

        // Tapping the ninth swatch and then Cancel must leave the rows in the colour chosen with
        // OK.
        click(0, R.id.fontColor1);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        ((LinearLayout) shadowOf(picker).getView()).getChildAt(8).performClick();
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        for (TextView row : quoteRows()) {
            assertEquals(colour, row.getCurrentTextColor());
        }
    }

    @Test
    public void fontChosenFromTheDevicesFontsIsSetOnEveryRow() {
        click(0, R.id.fontype1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView fonts = shadowOf(dialog).getView().findViewById(R.id.font_listView);
        // Looks for DejaVu Sans among the listed family names; if it is absent, dejaVu stays -1
        // and getView fails.
        int dejaVu = -1;
        for (int i = 0; i < fonts.getAdapter().getCount(); i++) {
            if ("DejaVu Sans".equals(fonts.getAdapter().getItem(i))) {
                dejaVu = i;
            }
        }
        TextView preview = (TextView) fonts.getAdapter().getView(dejaVu, null, fonts);
        assertEquals("Choose this font", preview.getText().toString());
        assertNotNull(preview.getTypeface());

        // The click passes no view, only the position as both position and id; it must close the
        // dialog and set the static typeface that every row then uses.
        fonts.performItemClick(null, dejaVu, dejaVu);
        idle();
        assertFalse(dialog.isShowing());
        Typeface chosen = MainActivity.typeface;
        assertNotNull(chosen);
        for (TextView row : quoteRows()) {
            assertEquals(chosen, row.getTypeface());
        }
    }

    @Test
    public void fontNameReaderGivesTheFullNameOfATrueTypeFileAndNullOtherwise() throws Exception {
        FontNameReader reader = new FontNameReader();
        assertEquals("DejaVu Sans", reader.readFamilyName("/system/fonts/DejaVuSans.ttf"));
        // A file named .ttf but holding plain text must give null rather than a name or an
        // exception.
        File notAFont = File.createTempFile("quote", ".ttf");
        Files.write(notAFont.toPath(), "not a font".getBytes());
        assertNull(reader.readFamilyName(notAFont.getPath()));

        // Counts this process's open descriptors through /proc/self/fd, which needs Linux; 20 more
        // reads may add fewer than 5, so reads do not leave files open.
        int openFiles = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            reader.readFamilyName("/system/fonts/DejaVuSans.ttf");
        }
        assertTrue(new File("/proc/self/fd").list().length < openFiles + 5);
    }

    /**
     * Only attached children are collected, so the checks cover the rows on screen.
     */
    private TextView[] quoteRows() {
        TextView[] rows = new TextView[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i).findViewById(R.id.text_message1);
        }
        return rows;
    }
}
