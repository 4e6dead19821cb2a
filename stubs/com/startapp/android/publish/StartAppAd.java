/* Stand-in for the StartApp ad SDK, which this build cannot have: it shows no ads. */
package com.startapp.android.publish;

import android.content.Context;

/** Lifecycle calls do nothing; every interstitial reports that it was not displayed. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }
}
