/*
 * Opens the special-quote screen the way a push does: the key/value pairs given to push go through
 * splash, the started intent is followed into MainActivity and from there into
 * ActivitySpecialQuote. The first test checks sharing and copying there, and the others cover
 * recreating MainActivity and starting the screen with no extras.
 */
package com.calrirel.niti.hindi.best.quotes;

import static com.calrirel.niti.hindi.best.quotes.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.calrirel.niti.best.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The special-quote screen reached through its push. */
@RunWith(RobolectricTestRunner.class)
public class SpecialQuoteTest {
    @Test
    public void shareSendsPngAndCopyPutsTheQuote() {
        MainActivity main = follow(splash(push("callback_action", "special_quote", "quote", "सत्य", "writer", "लेखक", "adv", "0")),
                MainActivity.class);
        ActivitySpecialQuote special = follow(main, ActivitySpecialQuote.class);
        click(special, R.id.img_share);
        // The first share action sends the quote as a PNG image, so the started intent is a send
        // of type image/png.
        chooseAction(0);
        Intent sent = started(special);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());

        click(special, R.id.img_share);
        // The second action copies the text as quote, a blank line, then writer, and a toast
        // confirms it.
        chooseAction(1);
        ClipboardManager clipboard = (ClipboardManager) special.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("सत्य\n\nलेखक", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingMainDoesNotOpenItAgain() {
        Intent start = started(splash(push("callback_action", "special_quote", "quote", "सत्य", "writer", "लेखक")));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, start).setup();
        assertEquals(ActivitySpecialQuote.class.getName(), started(main.get()).getComponent().getClassName());
        // Recreating MainActivity with the same intent must not start the special-quote screen a
        // second time, so nothing new is started after recreate.
        main.recreate();
        assertNull(started(main.get()));
    }

    @Test
    public void withoutExtrasItCloses() {
        // Built with no intent, the screen has no quote to show and finishes during setup.
        assertTrue(Robolectric.buildActivity(ActivitySpecialQuote.class).setup().get().isFinishing());
    }
}
