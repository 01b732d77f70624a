/*
 * On every location update, checks how long ago the manager last uploaded and, when that gap is
 * too long, calls the manager's onPulse with its current interval. The location itself is not
 * read.
 */
package com.peltelin.driver.collect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener;

class StaleLocationListener implements LocationListener {

    final CollectLocationInfoManager manager;

    StaleLocationListener(CollectLocationInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // 收到定位时, 判断是否已经长时间没有上点了
        long time = System.currentTimeMillis() - manager.lastUploadTime;
        // The threshold is 120000 ms. A last upload 130 s ago gives 130000 and fires the pulse;
        // exactly 120 s does not.
        if (time > 2 * 60 * 1000) {
            manager.onPulse(manager.intervalMs);
        }
    }

    @Override
    public void onLocationError(int errCode, @Nullable LocateErrorInfo errorInfo) {
    }

    @Override
    public void onStatusChanged(@Nullable String name, int status, @Nullable String desc) {
    }
}
