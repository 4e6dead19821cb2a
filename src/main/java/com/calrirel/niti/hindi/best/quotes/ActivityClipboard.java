/*
 * Copies the quote passed in the "quote" extra to the clipboard and closes without showing a
 * layout of its own, cancelling the notification with id AlarmScheduler.requestCode first.
 */
package com.calrirel.niti.hindi.best.quotes;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.notifiers.AlarmScheduler;
import com.calrirel.niti.hindi.best.quotes.utils.ClipboardHelper;

public class ActivityClipboard extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String data = getIntent().getExtras().getString("quote");
            Log.e("", "Action quote:" + data);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The notification is cancelled before copying, so it is removed even when the copy
            // fails.
            nm.cancel(AlarmScheduler.requestCode);
            copyQuote(data);
        } else {
            Log.e("", "Action extra null in copy");
        }
        // Runs on both branches, so the activity never stays open.
        finish();
    }

    private void copyQuote(String copy) {
        try {
            // The clipboard label is the app name; any exception from the helper is caught and
            // reported as a toast instead of crashing.
            ClipboardHelper.copyToClipboard(this, copy, getString(R.string.app_name));
            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Can't copy", Toast.LENGTH_SHORT).show();
        }
    }
}
