/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

/** Ad placements. */
public enum a_2 {
    b, e
}
