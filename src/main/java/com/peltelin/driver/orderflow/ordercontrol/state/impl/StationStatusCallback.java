/*
 * Handles the reply to StationState.requestStationStatus: it broadcasts a station status change
 * and toasts any server error message, and it ignores failures.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.model.NStationStatusChange;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

class StationStatusCallback implements NetRequestCallback<NStationStatusChange> {
    final StationState stationState;

    StationStatusCallback(StationState state) {
        this.stationState = state;
    }

    @Override
    public void onReceiveResponse(String string, NStationStatusChange result) {
        // Every errno except 13513 broadcasts, including other errors; result must be non-null
        // here, since it is dereferenced directly.
        if (result.getErrno() != 13513) {
            stationState.broadcastStationStatusChanged();
        }

        if (result.getErrno() != 0) {
            if (!StringUtils.isEmpty(result.getErrmsg())) {
                ToastUtil.show(result.getErrmsg());
            }
        }
    }

    /**
     * Network failures produce no broadcast or toast.
     */
    @Override
    public void onReceiveError(@Nullable String responseTag, @Nullable BaseNetResponse err, @Nullable Throwable reason) {
    }
}
