/*
 * Handles the reply to OnlineStatusManager.goOnline. It always dismisses the loading dialog first.
 * On errno 0 it marks the manager online, sets the location interval and notifies listeners. Errno
 * 13004 logs the driver out. Other errnos and failures show a toast.
 */
package com.peltelin.driver.homepage.control;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ToastUtil;

/**
 * Executed when Go Online.
 */
class StartOffCallback implements NetRequestCallback<NBaseResponse> {
    final OnlineStatusManager manager;

    StartOffCallback(OnlineStatusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveError(@Nullable String url, @Nullable BaseNetResponse error, @Nullable Throwable e) {
        manager.hideLoading();

        // A null response makes each adapter report onStartOff(false).
        notifyStartResponse(null);

        if (error != null) {
            ToastUtil.show(error.errMsg());
            LoggerFacade.getInstance().info("startOff | errno |" + error.errNo() + "| errMsg: " + error.errMsg());
        }
    }

    @Override
    public void onReceiveResponse(String url, NBaseResponse response) {
        manager.hideLoading();

        // For a null response the dialog is already hidden, but no listener is told and the online
        // state is unchanged.
        if (response == null) {
            return;
        }

        if (response.getErrno() == 0) {

            manager.setOnline(true);
            manager.updateCollectInterval(true);

            notifyStartResponse(response);

            LoggerFacade.getInstance().info("startOff | success");
        } else if (response.getErrno() == 13004) {
            DriverLoginHelper.getInstance().onLogout(null);
        } else {
            ToastUtil.show(response.getErrmsg());
        }
    }

    /**
     * The loop walks the manager's listeners from the last index down, calling onStartResponse
     * with the given response, which may be null.
     */
    private void notifyStartResponse(NBaseResponse response) {
        int startCount = manager.listeners.size();
        for (int i = startCount - 1; i >= 0; i--) {
            OnlineStatusListenerAdapter listener = manager.listeners.valueAt(i);
            if (listener != null) {
                listener.onStartResponse(response);
            }
        }
    }
}
