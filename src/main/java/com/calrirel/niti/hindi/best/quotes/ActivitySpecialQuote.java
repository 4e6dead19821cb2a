/*
 * Displays one quote sent in the "quote" extra. When the share icon is tapped, it runs an
 * interstitial through MainActivity and then offers Share or Copy. The "adv" extra picks which ad
 * network is tried first, and the dialog appears only after the ad callback fires, whether or not
 * an ad was shown. Sharing sends an image of captureView, while copying sends the quote text.
 */
package com.calrirel.niti.hindi.best.quotes;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.utils.ClipboardHelper;
import com.calrirel.niti.hindi.best.quotes.utils.ShareHelper;
import com.calrirel.niti.hindi.best.quotes.utils.ViewCapture;
import com.calrirel.niti.hindi.best.quotes.widgets.FixedView;

public class ActivitySpecialQuote extends AppCompatActivity implements View.OnClickListener {

    private FixedView quoteView;
    /**
     * Defaults to "0", which selects the AppBrain-first path in onClick when no "adv" extra was
     * sent.
     */
    private String adFlag = "0";
    private View captureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_quote);

        quoteView = (FixedView) findViewById(R.id.fxd_view);
        captureView = findViewById(R.id.capture_view);

        if (getIntent().getExtras() == null) {
            // With no extras the activity finishes, but onCreate still goes on to attach the click
            // listener.
            finish();
        } else {
            String text = getIntent().getExtras().getString("quote");
            quoteView.setText(text);
            // An absent or null "adv" value leaves the flag at "0", because getString with a
            // default covers both cases.
            adFlag = getIntent().getExtras().getString("adv", "0");
        }
        findViewById(R.id.img_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // "0" tries AppBrain with StartApp as fallback, and any other value reverses the
                // order. Both calls pass fallback true, and MainActivity passes false when it
                // hands over to the second network, so at most two ads are tried before
                // showActionDialog runs.
                if (adFlag.equalsIgnoreCase("0")) {
                    // MainActivity is reached through MyApp's weak reference, which
                    // MainActivity.onCreate sets via initAds.
                    MyApp.getInstance().getMainActivity().showAppBrainAd(true, new MainActivity.AdCallback() {
                        @Override
                        public void onAdFinished() {
                            showActionDialog();
                        }
                    });
                } else
                    MyApp.getInstance().getMainActivity().showStartAppAd(true, new MainActivity.AdCallback() {
                        @Override
                        public void onAdFinished() {
                            showActionDialog();
                        }
                    });
                break;
        }
    }

    private void showActionDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("Select Action");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);
        arrayAdapter.add("Share");
        arrayAdapter.add("Copy");
        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positions follow the adapter order above: 0 is Share and 1 is Copy.
                switch (which) {
                    case 0:
                        // share
                        shareQuote();
                        break;
                    case 1:
                        // copy
                        copyText();
                        break;
                }
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Always returns true; failures are only reported as a toast.
     */
    private boolean copyText() {
        // copy to clipboard
        try {
            // Uses an empty clipboard label, unlike ActivityClipboard, which uses the app name.
            ClipboardHelper.copyToClipboard(this, quoteView.getText(), "");
            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Can't copy", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    private boolean shareQuote() {
        try {
            String text = quoteView.getText();
            quoteView.setText(text);
            // Shares a bitmap of captureView rather than plain text. Any exception is toasted
            // and the method returns false.
            ShareHelper.shareBitmap(this, ViewCapture.capture(captureView, 20));
            return true;
        } catch (Exception e) {
            Toast.makeText(this, "Can't share", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
