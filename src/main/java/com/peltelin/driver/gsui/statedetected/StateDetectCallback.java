/*
 * Hands the dCheckDriverStatus answer to the state check screen: its data when there is some,
 * otherwise the failure line.
 */
package com.peltelin.driver.gsui.statedetected;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;

final class StateDetectCallback implements NetRequestCallback<StateDetectResult> {

    final StateDetectActivity activity;

    StateDetectCallback(StateDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bizReqId, StateDetectResult result) {
        if (result != null && result.data != null) {
            activity.showResult(result.data);
        } else {
            activity.showError();
        }
    }

    @Override
    public void onFailure(String bizReqId, NetErrorInfo error, Throwable throwable) {
        activity.showError();
    }
}
