/*
 * Callback that receives a whole list of TrackItem objects in one call.
 */
package com.didi.map.sdk.sharetrack.chengjimxylmexph;

import com.didi.map.sdk.sharetrack.entity.TrackItem;

import java.util.List;

public interface TrackListCallback {
    void onTrackList(List<TrackItem> trackList);
}
