/*
 * Starts the splash with push extras naming a callback_action and checks where each action leads.
 * quote opens a reading screen, and update compares versions, then shows a dialog or a toast.
 * share, rate, more apps and Facebook open their links, and try_new_app launches another package
 * or opens its store page. special_quote goes through MainActivity to its own screen, and any
 * other value falls back to MainActivity.
 */
package com.calrirel.niti.hindi.best.quotes;

import static com.calrirel.niti.hindi.best.quotes.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.screens.HomeFragment;
import com.calrirel.niti.hindi.best.quotes.screens.ReadingFragment;
import com.calrirel.niti.hindi.best.quotes.widgets.FixedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The splash's push actions. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.calrirel.niti.best.quotes";
    /**
     * Formatted with the version and the isMandatory flag, so String.format(UPDATE, 41, true)
     * gives a mandatory version-41 update.
     */
    private static final String UPDATE = "{\"version\":%d,\"title\":\"New\",\"message\":\"Get it\",\"isMandatory\":%b}";

    @Test
    public void quoteOpensLastQuoteOfChapterOverHome() {
        // The quote_id carries a chapter name. The screen shows that chapter's last quote, and
        // back goes to the home screen beneath it.
        MainActivity main = follow(splash(push("callback_action", "quote", "quote_id", "अध्याय एक")), MainActivity.class);
        assertTrue(screen(main) instanceof ReadingFragment);
        assertEquals("मीठी वाणी सबका मन जीत लेती है।", ((FixedView) main.findViewById(R.id.fxd_view)).getText());
        main.onBackPressed();
        idle();
        assertTrue(screen(main) instanceof HomeFragment);

        MainActivity noMatch = follow(splash(push("callback_action", "quote", "quote_id", "none")), MainActivity.class);
        // An unmatched chapter name still opens a quote rather than failing.
        assertEquals("विद्या सबसे बड़ा धन है।", ((FixedView) noMatch.findViewById(R.id.fxd_view)).getText());
    }

    @Test
    public void updateAboveVersion40ShowsDialogWhoseUpdateOpensStore() {
        ActivitySplasy splash = splash(push("callback_action", "update", "update", String.format(UPDATE, 41, false)));
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        // A non-mandatory update offers Later, and Update opens the store's market link and
        // finishes the splash.
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.calrirel.niti.best.quotes", started(splash).getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateRulesByVersionMandatoryAndJson() {
        splash(push("callback_action", "update", "update", String.format(UPDATE, 41, true)));
        // A mandatory update hides the Later button.
        assertFalse(dialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        ActivitySplasy upToDate = splash(push("callback_action", "update", "update", String.format(UPDATE, 40, false)));
        // Version 40 counts as current: the splash shows a toast, then goes straight on to
        // MainActivity. Malformed JSON likewise goes on to MainActivity.
        assertEquals("Your app is up to date", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(upToDate).getComponent().getClassName());

        ActivitySplasy badJson = splash(push("callback_action", "update", "update", "{version:"));
        assertEquals(MainActivity.class.getName(), started(badJson).getComponent().getClassName());
    }

    @Test
    public void shareRateMoreAndPageOpenTheirLinksThenSplashCloses() {
        ActivitySplasy share = splash(push("callback_action", "share_app", "share_message", "Read this"));
        Intent sent = started(share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The share message becomes the subject with a trailing space, and the text is the store
        // link after a newline.
        assertEquals("\n" + STORE, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Read this ", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The splash finishes only after a further 100 ms, not at the moment it starts the share.
        assertFalse(share.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(share.isFinishing());

        assertEquals("market://details?id=com.calrirel.niti.best.quotes",
                started(splash(push("callback_action", "rate_app"))).getDataString());
        // The publisher searched on this push path is Sample Studio, not the home link's Example
        // Publisher.
        assertEquals("market://search?q=pub%3ASample%20Studio",
                started(splash(push("callback_action", "more_app"))).getDataString());
        assertEquals("fb://page/12345", started(splash(push("callback_action", "fb_page", "page_id", "12345"))).getDataString());
    }

    @Test
    public void tryNewAppLaunchesInstalledAppElseItsStorePage() {
        ActivitySplasy missing = splash(push("callback_action", "try_new_app", "p_name", "com.example.other", "quote_id", "7"));
        // With the package not installed, the store page for p_name opens instead.
        assertEquals("market://details?id=com.example.other", started(missing).getDataString());

        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        // Registering a launcher activity for the package makes it installed. The second run
        // therefore starts that activity directly and passes quote_id along.
        shadowOf(missing.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(missing.getPackageManager()).addIntentFilterForActivity(other, launcher);
        Intent launched = started(splash(push("callback_action", "try_new_app", "p_name", "com.example.other", "quote_id", "7")));
        assertEquals(other, launched.getComponent());
        assertEquals("7", launched.getStringExtra("quote_id"));
    }

    @Test
    public void specialQuoteOpensMainThenTheQuoteWithItsWriter() {
        MainActivity main = follow(splash(push("callback_action", "special_quote", "quote", "सत्य", "writer", "लेखक", "adv", "1")),
                MainActivity.class);
        ActivitySpecialQuote special = follow(main, ActivitySpecialQuote.class);
        // The special screen shows the quote, a blank line, then the writer.
        assertEquals("सत्य\n\nलेखक", ((FixedView) special.findViewById(R.id.fxd_view)).getText());
    }

    @Test
    public void otherActionOpensMain() {
        ActivitySplasy splash = splash(push("callback_action", "something"));
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Only one intent is started, so the queue is empty afterwards.
        assertNull(started(splash));
    }
}
