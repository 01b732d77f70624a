/*
 * Location listener that is told only of new fixes: errors and status changes are ignored, so a
 * subclass overrides onLocationChanged alone.
 */
package com.didi.sdk.foundation.core.location.api;

import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo;

public abstract class LocationListener
        implements com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener {

    @Override
    public void onLocationError(int errCode, LocateErrorInfo errorInfo) {
    }

    @Override
    public void onStatusChanged(String name, int status, String desc) {
    }
}
