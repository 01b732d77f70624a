/*
 * Hands a received location to TrackManager's inserter, which turns it into a Track and writes it
 * to the database; a null location is ignored.
 */
package com.peltelin.driver.ntrack;

import com.didi.sdk.foundation.core.location.api.model.Location;

class InsertLocationRunnable implements Runnable {
    final TrackLocationListener listener;
    final Location location;

    InsertLocationRunnable(TrackLocationListener listener, Location location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void run() {
        if (location == null) {
            return;
        }
        TrackManager.TrackInserter.insertLocation(location);
    }
}
