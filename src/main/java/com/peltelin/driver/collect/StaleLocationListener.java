/*
 * On every location update, checks how long ago the manager last uploaded and, when that gap is
 * too long, calls the manager's onPulse with its own pulseTime. The location itself is not read.
 */
package com.peltelin.driver.collect;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjifamjy;

class StaleLocationListener extends chengjifamjy {

    final CollectLocationInfoManager manager;

    StaleLocationListener(CollectLocationInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void chengjimxylmexph(@NonNull com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjikxyijr location) {
        // 收到定位时, 判断是否已经长时间没有上点了
        long time = System.currentTimeMillis() - manager.lastUploadTime;
        // The threshold is 120000 ms. A last upload 130 s ago gives 130000 and fires the pulse;
        // exactly 120 s does not.
        if (time > 2 * 60 * 1000) {
            manager.onPulse(manager.pulseTime);
        }
    }
}
