/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

/** Ad placements. */
public enum AdId {
    HOME_SCREEN, EXIT
}
