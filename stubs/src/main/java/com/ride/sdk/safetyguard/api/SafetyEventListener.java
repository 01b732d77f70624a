/*
 * Stand-in for the maker's safety guard SDK (com.ride.sdk.safetyguard): events of the guard view
 * that the app handles.
 */
package com.ride.sdk.safetyguard.api;

public abstract class SafetyEventListener {

    public void onCallClick(int type, String address) {
    }

    public void onOpenWebView(String title, String url, int requestCode) {
    }
}
