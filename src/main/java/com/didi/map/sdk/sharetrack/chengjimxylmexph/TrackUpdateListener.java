/*
 * Listener for updates, notified either with an int size or with no arguments.
 */
package com.didi.map.sdk.sharetrack.chengjimxylmexph;

public interface TrackUpdateListener {

    void onUpdate(int size);

    void onUpdate();
}
