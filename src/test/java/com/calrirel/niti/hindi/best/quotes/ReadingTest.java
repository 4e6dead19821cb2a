/*
 * Follows the home menu into its screens. It covers quick-read paging, the chapter list leading to
 * a quote list and then one quote, and a chapter lookup by name. It also covers the reading
 * screen's share-and-copy dialog, and the font picker, whose choice is saved and then used by the
 * reading view. The data holds two chapters, the second with three quotes, and shown reads the
 * FixedView's text.
 */
package com.calrirel.niti.hindi.best.quotes;

import static com.calrirel.niti.hindi.best.quotes.App.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.data.QuoteRepository;
import com.calrirel.niti.hindi.best.quotes.screens.HomeFragment;
import com.calrirel.niti.hindi.best.quotes.screens.QuoteListFragment;
import com.calrirel.niti.hindi.best.quotes.screens.ReadingFragment;
import com.calrirel.niti.hindi.best.quotes.widgets.FixedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;

/** The home menu's screens: quick read, chapters, the reading screen's share and copy, fonts. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private static String shown(MainActivity main) {
        return ((FixedView) main.findViewById(R.id.fxd_view)).getText();
    }

    @Test
    public void quickReadTurnsPagesWrapsAndTriesAnAdAtTheFourthTurn() {
        MainActivity main = launch();
        click(main, R.id.txt_quick_read);
        assertTrue(screen(main) instanceof ReadingFragment);
        String app = main.getString(R.string.app_name);
        String first = shown(main);
        // The first page carries the app name in a ॥ frame after a blank line. Stripping the frame
        // yields the bare quote, and the shorter length proves the frame was there.
        String quote = first.replace("\n\n ॥  " + app + "  ॥", "");
        assertTrue(quote.length() < first.length());

        // Prev on the first page stays there rather than wrapping back.
        click(main, R.id.img_prev);
        assertEquals(first, shown(main));
        click(main, R.id.img_next);
        click(main, R.id.img_next);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isAppBrain", false));
        click(main, R.id.img_next);
        // isAppBrain stays false through three turns (a prev and two nexts) and becomes true at
        // the fourth, by which point the page has changed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isAppBrain", false));
        assertNotEquals(first, shown(main));

        // Six nexts in all wrap back to the first quote, now shown without the frame. After one
        // more next and a prev, it shows the frame with single spaces around the name, unlike the
        // double spaces on first open.
        for (int i = 0; i < 3; i++) click(main, R.id.img_next);
        assertEquals(quote, shown(main));
        click(main, R.id.img_next);
        click(main, R.id.img_prev);
        assertEquals(quote + "\n\n ॥ " + app + " ॥", shown(main));
    }

    @Test
    public void chaptersListEachChapterThenItsQuotesThenOneQuote() {
        MainActivity main = launch();
        click(main, R.id.txt_chapters);
        ListView chapters = (ListView) main.findViewById(android.R.id.list);
        // There are two chapters. The second, at row 1, lists three quotes under its title, and
        // its row 2 opens the third quote.
        assertEquals(2, chapters.getAdapter().getCount());
        assertEquals("अध्याय दो", chapters.getAdapter().getItem(1));

        clickRow(main, 1);
        assertTrue(screen(main) instanceof QuoteListFragment);
        assertEquals("अध्याय दो", ((TextView) main.findViewById(R.id.title_view)).getText().toString());
        assertEquals(3, ((ListView) main.findViewById(android.R.id.list)).getAdapter().getCount());

        clickRow(main, 2);
        assertTrue(screen(main) instanceof ReadingFragment);
        assertEquals("क्रोध बुद्धि का शत्रु है।", shown(main));
    }

    @Test
    public void chapterNameWithLineBreaksMatchesItsChapter() {
        // Surrounding spaces and an inner line break do not stop the name from matching its
        // chapter's three quotes.
        assertEquals(3, new QuoteRepository(RuntimeEnvironment.getApplication()).getQuotesByCategory(" अध्याय\nदो ").size());
    }

    @Test
    public void shareSendsPngOfTheQuoteAndCopyPutsTheShownText() throws Exception {
        MainActivity main = launch();
        click(main, R.id.txt_quick_read);
        click(main, R.id.img_share);
        assertEquals("Select Action", ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        chooseAction(0);
        Intent sent = App.started(main);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        byte[] head = new byte[4];
        // The shared image's path is read directly, and its first four bytes must be the PNG
        // signature.
        try (FileInputStream in = new FileInputStream(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())) {
            in.read(head);
        }
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);

        click(main, R.id.img_share);
        chooseAction(1);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the text exactly as shown, frame included, unlike the notification's Copy,
        // which adds a store link.
        assertEquals(shown(main), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenFontIsStoredAndUsedByQuotes() {
        MainActivity main = launch();
        click(main, R.id.img_fonts);
        ListView fonts = (ListView) main.findViewById(android.R.id.list);
        // Row 3's preview is a sample quote in that style. Picking it saves index 3, returns home
        // and shows a Font Updated toast.
        TextView preview = (TextView) fonts.getAdapter().getView(3, null, fonts);
        assertEquals("विद्या सबसे बड़ा धन है।", preview.getText().toString());

        clickRow(main, 3);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(main).getInt("font", 0));
        assertTrue(screen(main) instanceof HomeFragment);
        assertEquals("Font Updated", ShadowToast.getTextOfLatestToast());

        click(main, R.id.txt_quick_read);
        TextView quote = (TextView) ((FixedView) main.findViewById(R.id.fxd_view)).getChildAt(0);
        // Index 3 is SERIF_ITALIC, so the CustomTextView inside FixedView reports ITALIC.
        assertEquals(Typeface.ITALIC, quote.getTypeface().getStyle());
    }
}
