/*
 * Turns the outcome of a station network request into exactly one call on the given
 * StationView.CancelListener (the page's CancelCallback). Only a received response with errno 0
 * confirms. Any transport error or nonzero errno cancels.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.StationView;
import com.peltelin.driver.tnet.NBaseResponse;

class StationRequestCallback implements NetRequestCallback<NBaseResponse> {
    final GetOnPresenter                   presenter;
    final StationView.CancelListener callback;

    StationRequestCallback(GetOnPresenter presenter,
                           StationView.CancelListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String requestId, @Nullable NetErrorInfo error, @Nullable Throwable throwable) {
        // Every failure ends in onCancel, whatever error or throwable arrived.
        callback.onCancel();
    }

    @Override
    public void onReceiveResponse(String requestId, NBaseResponse response) {
        // errno 0 marks success; for example, errno 1 or -1 both go to onCancel. The response must
        // be non-null because it is dereferenced without a check.
        if (response.getErrno() == 0) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
