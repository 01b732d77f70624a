/*
 * Listener notified, without arguments, when something starts and when it stops.
 */
package com.didi.map.sdk.sharetrack.chengjimxylmexph;

public interface LifecycleListener {

    void onStart();

    void onStop();

}
