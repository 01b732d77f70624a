/*
 * Callback that receives three LatLng points named start, end and driver.
 */
package com.didi.map.sdk.sharetrack.chengjimxylmexph;

import com.didi.common.map.model.LatLng;

public interface LatLngCallback {

    void onPoints(LatLng start, LatLng end, LatLng driver);
}
