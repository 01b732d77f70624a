/*
 * Makes the map SDK's extra record of each fix that becomes a track point: the signed-in driver's
 * phone and the fix, through the map business interface, as CollectMessageBuilder does for a
 * location report. A new point belongs to no order yet, so its record carries no track id.
 */
package com.peltelin.driver.ntrack;

import com.didi.mapbizinterface.chengjimxylmexph.chengjimqhggn;
import com.didi.mapbizinterface.chengjimxylmexph.chengjiuwrfsse;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.peltelin.driver.config.ImConfig;

import okio.ByteString;

final class TrackRecorder {

    private static final TrackRecorder INSTANCE = new TrackRecorder();

    /**
     * Set once StartTrackingRunnable has started the app-state and location tracking.
     */
    volatile boolean started;

    private TrackRecorder() {
    }

    static TrackRecorder getInstance() {
        return INSTANCE;
    }

    ByteString recordLocation(LocationHolder holder) {
        Object fix = holder.location == null ? null : holder.location.didiLocation();
        return chengjiuwrfsse.chengjimxylmexph().chengjimxylmexph(new chengjimqhggn(
                ImConfig.getInstance().getDriverPhone(), null,
                fix instanceof DIDILocation ? (DIDILocation) fix : null));
    }
}
