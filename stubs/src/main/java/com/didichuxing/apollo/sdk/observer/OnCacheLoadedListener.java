/*
 * Stand-in for the maker's remote-config SDK (Apollo): told when the toggle cache is loaded.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {

    void onCacheAlreadyLoaded();
}
