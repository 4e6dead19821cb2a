/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

/** Interstitial events. */
public interface InterstitialListener {
    void onPresented();

    void onDismissed(boolean wasClicked);

    void onClick();
}
