/*
 * Handles the reply to the station status change request that StationState.submitStationStatus
 * sends, and picks a reaction from the reply's errno. Some errors only toast the server message.
 * One error also opens an intercept dialog, and a click in it submits a new status through the
 * same StationState, via InterceptDialogListener. On success the callback speaks the returned tts
 * text and broadcasts the next action type. The stationState back-reference is the only state, and
 * the dialog listener shares it.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.orderflow.common.net.model.NStationStatusChange;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.ui.intercept.InterceptDialogFragment;
import com.peltelin.driver.util.ToastUtil;

/**
 * Callback for station status change notification.
 */
class InformStationCallback implements NetRequestCallback<NStationStatusChange> {
    /**
     * Package-visible so InterceptDialogListener can reach the state that sent the request and
     * resubmit through it.
     */
    final StationState stationState;

    InformStationCallback(StationState state) {
        this.stationState = state;
    }

    @Override
    public void onReceiveResponse(@Nullable String requestTag, NStationStatusChange result) {
        // A null reply is dropped silently, with no toast or broadcast.
        if (result == null) {
            return;
        }

        // For errno 13601 the message is toasted first. The dialog appears only when the data
        // carries hookInfo, and it opens on BaseRawActivity's top activity.
        if (result.getErrno() == 13601) {
            if (!StringUtils.isEmpty(result.getErrmsg())) {
                ToastUtil.show(result.getErrmsg());
            }

            if (result.getData() != null && result.getData().hookInfo != null) {
                InterceptDialogFragment interceptDialog = new InterceptDialogFragment();
                interceptDialog.setListener(new InterceptDialogListener(this));
                interceptDialog.setInfo(result.getData().hookInfo);
                interceptDialog.show(BaseRawActivity.getTopActivity());
            }
        } else if (result.getErrno() == 13556) {
            if (!StringUtils.isEmpty(result.getErrmsg())) {
                ToastUtil.show(result.getErrmsg());
            }
            LoggerFacade.getInstance().debug("BaseStationState", "dInformStationStatusChangeEvent station not match. ");
            // Broadcasts the fixed next action 2 rather than a server value, so listeners still
            // get an update after this error.
            stationState.broadcastInformStationStatusChanged(2);
        } else if (result.getErrno() == 13602) {
            LoggerFacade.getInstance().debug("BaseStationState", "dInformStationStatusChangeEvent station auto arrive|left failed. errorMsg: " + result.getErrmsg());
        } else if (result.getErrno() != 0) {
            if (!StringUtils.isEmpty(result.getErrmsg())) {
                ToastUtil.show(result.getErrmsg());
            }
        } else if (result.getData() != null) {

            if (!StringUtils.isEmpty(result.getData().tts)) {
                TtsApiProxy.getInstance().speak(result.getData().tts);
            }

            // Example: errno 0 with nextActionType 3 and empty tts broadcasts 3 without speaking.
            stationState.broadcastInformStationStatusChanged(result.getData().nextActionType);
        }
    }

    @Override
    public void onReceiveError(@Nullable String requestTag, @Nullable BaseNetResponse err, @Nullable Throwable reason) {
        // Failures never broadcast, so listeners keep their last action type; only a nonempty
        // error message is toasted.
        if (err != null && !StringUtils.isEmpty(err.errMsg())) {
            LoggerFacade.getInstance().debug("BaseStationState", "dInformStationStatusChangeEvent errMsg: " + err.errMsg());
            ToastUtil.show(err.errMsg());
        }

        if (reason != null) {
            LoggerFacade.getInstance().debug("BaseStationState", "dInformStationStatusChangeEvent exception: " + reason.getMessage());
        }
    }

}
