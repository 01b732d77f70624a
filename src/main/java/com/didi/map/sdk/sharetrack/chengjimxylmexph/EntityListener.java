/*
 * Listener that receives a TrackEntity and answers a readiness query through isReady.
 */
package com.didi.map.sdk.sharetrack.chengjimxylmexph;

import com.didi.map.sdk.sharetrack.entity.TrackEntity;

public interface EntityListener {
    boolean isReady();

    void onEntity(TrackEntity entity);
}
