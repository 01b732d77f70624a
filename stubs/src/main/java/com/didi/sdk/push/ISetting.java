/*
 * Stand-in for ISetting of the maker's push client (com.didi.sdk.push), which is not in the repo:
 * the host app's settings for the push link.
 */
package com.didi.sdk.push;

public interface ISetting {
    /** Whether the push link may connect. */
    boolean isEnabled();
}
