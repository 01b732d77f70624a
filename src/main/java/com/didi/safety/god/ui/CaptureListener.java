/*
 * Host-activity callbacks from CaptureRequestsFragment: one when it is ready after activity
 * creation, and one when its view is destroyed.
 */
package com.didi.safety.god.ui;

public interface CaptureListener {
    void onFragmentReady();

    void onViewDestroyed();
}
