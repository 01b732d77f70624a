/*
 * Stand-in for the maker's remote-config SDK (Apollo): told when toggles change.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnToggleStateChangeListener {

    void onStateChanged();
}
