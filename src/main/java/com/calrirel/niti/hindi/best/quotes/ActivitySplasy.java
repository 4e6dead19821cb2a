/*
 * Entry screen that either waits 2.5 seconds and opens MainActivity or, when launched with a
 * "callback_action" extra, dispatches that action at once. Actions that open the app pass extras
 * on to MainActivity, which reads "g_index" and "quote" in setupFragments. Actions that open other
 * apps or the store start that activity and then finish this one after 100 ms. The update action
 * can hold the user on a non-cancelable dialog before continuing.
 */
package com.calrirel.niti.hindi.best.quotes;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.data.QuoteRepository;
import com.calrirel.niti.hindi.best.quotes.model.Quote;
import com.calrirel.niti.hindi.best.quotes.model.UpdateInfo;
import com.calrirel.niti.hindi.best.quotes.utils.AppLinks;
import com.calrirel.niti.hindi.best.quotes.utils.ShareHelper;

import java.util.List;

public class ActivitySplasy extends AppCompatActivity {

    /**
     * Used as the view to post the delayed runnables on, besides holding the icon.
     */
    private ImageView iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBrain.init(this);
        setContentView(R.layout.activity_splasy);
        iconView = (ImageView) findViewById(R.id.icon);
        Bundle data = getIntent().getExtras();
        if (data != null && data.containsKey("callback_action")) {
            handleAction(data);
        } else {
            // Posting on a view runs goToMain on the main thread after 2500 ms, leaving the splash
            // on screen until then.
            iconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, 2500);
        }
    }

    private void handleAction(Bundle data) {
        String action = data.getString("callback_action");
        // Any action string not listed falls to default and simply opens MainActivity.
        switch (action) {
            case "quote":
                Intent intent2Quote = new Intent(this, MainActivity.class);// get index of quote from database
                try {
                    QuoteRepository quoteRepository = new QuoteRepository(this);
                    String chapter = data.getString("quote_id");
                    List<Quote> list = quoteRepository.getAllQuotes();
                    int index = 0;
                    // Keeps the last position whose category matches the "quote_id" extra,
                    // ignoring case. With categories [a, b, A] and chapter "a" the index is 2, and
                    // with no match it stays 0.
                    for (int i = 0; i < list.size(); i++) {
                        String s = list.get(i).getCategory();
                        index = (s.equalsIgnoreCase(chapter)) ? i : index;
                    }
                    // Because the catch is empty, a failed lookup still opens MainActivity, just
                    // without "g_index".
                    intent2Quote.putExtra("g_index", index);
                } catch (Exception e) {
                }
                startActivity(intent2Quote);
                finish();
                break;
            case "update":// show update dialog from data
                try {
                    String updateJson = data.getString("update");
                    UpdateInfo updateInfo = new UpdateInfo(updateJson);
                    // Any exception from building or handling UpdateInfo is logged, and the app
                    // continues to MainActivity.
                    handleUpdate(updateInfo);
                } catch (Exception e) {
                    Log.e("", "Notification error:" + e.getMessage());
                    goToMain();
                }
                break;
            case "share_app":
                String message = data.getString("share_message");
                ShareHelper.shareText(this, message + " ", "https://play.google.com/store/apps/details?id=" + getPackageName());
                finishDelayed();
                break;
            case "rate_app":
                AppLinks.rateApp(this);
                finishDelayed();
                break;
            case "more_app":
                AppLinks.openMoreApps(this, "Sample Studio");
                finishDelayed();
                break;
            case "try_new_app":
                String pName = data.getString("p_name");
                String quoteId = data.getString("quote_id", "");
                // When launchApp returns false, the user is sent to the store page for the same
                // package instead.
                if (!launchApp(quoteId, pName)) {
                    openStore(pName);
                }
                finishDelayed();
                break;
            case "fb_page":
                // Related to Facebook Page
                AppLinks.openFacebookPage(ActivitySplasy.this, data.getString("page_id"));
                finishDelayed();
                break;
            case "special_quote":
                Intent intent2Special = new Intent(this, MainActivity.class);
                try {
                    String spQuote = data.getString("quote");

                    // A present writer is appended after a blank line, so quote "Q" and writer "W"
                    // become "Q\n\nW".
                    if (data.containsKey("writer"))
                        spQuote = spQuote + "\n\n" + getIntent().getExtras().getString("writer");
                    String adv = data.getString("adv");
                    intent2Special.putExtra("quote", spQuote);
                    intent2Special.putExtra("adv", adv);
                } catch (Exception e) {
                }
                // MainActivity sees the "quote" extra and starts ActivitySpecialQuote with it.
                startActivity(intent2Special);
                finish();
                break;
            default:
                goToMain();
        }
    }

    private void handleUpdate(UpdateInfo info) {
        if (info == null) {
            goToMain();
        } else {
            // Only versions above 40 show the dialog: 41 prompts, while 40 or lower shows a toast
            // and goes on.
            if (info.getVersion() > 40) {
                showUpdateDialog(info);
            } else {
                Toast.makeText(this, "Your app is up to date", Toast.LENGTH_SHORT).show();
                goToMain();
            }
        }
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showUpdateDialog(final UpdateInfo updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(updateInfo.getTitle());
        // Not cancelable, so back or an outside tap cannot dismiss it; a mandatory update leaves
        // Update as the only button.
        builder.setCancelable(false);
        if (!updateInfo.isMandatory())
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goToMain();
                }
            });
        builder.setMessage(updateInfo.getMessage());
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens the store for this package and finishes without starting MainActivity.
                openStore(getPackageName());
                finish();
            }
        });
        builder.create().show();
    }


    /**
     * Used after starting another app or page, so the splash is gone when the user returns;
     * finishing happens 100 ms later on the main thread.
     */
    private void finishDelayed() {
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    private void openStore(String pName) {
        try {
            // market: links need an installed store app, and when none handles the link,
            // ActivityNotFoundException triggers the web page fallback.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pName)));
        }
    }

    /**
     * Returns true only if the package is found and its launch intent starts. Any exception, such
     * as an unknown package, counts as not installed.
     */
    private boolean launchApp(String data, String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean isInstalled = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            // handleAction defaults quote_id to "", so this extra is normally put, even when
            // empty.
            if (data != null)
                intent.putExtra("quote_id", data);
            startActivity(intent);
        } catch (Exception e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
