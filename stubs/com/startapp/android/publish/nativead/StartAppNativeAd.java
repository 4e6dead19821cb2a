/* Stand-in for the StartApp ad SDK, which this build cannot have: it shows no ads. */
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

/** Every load reports no fill, so the list of native ads stays empty. */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
