/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

/** Interstitial events: shown, dismissed (clicked or not), clicked. */
public interface i_2 {
    void a();

    void a(boolean clicked);

    void b();
}
