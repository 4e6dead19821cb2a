/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

/** Interstitial builder: its calls chain, and show never shows an ad. */
public class InterstitialBuilder {
    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    /**
     * The setters discard their arguments, whereas AppBrain's builder keeps them for show.
     */
    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        return this;
    }

    /** The activity to finish when the ad closes. */
    public InterstitialBuilder setFinishOnExit(Activity activity) {
        return this;
    }

    /** Shows the ad; false when none is shown. */
    public boolean show(Context context) {
        return false;
    }
}
