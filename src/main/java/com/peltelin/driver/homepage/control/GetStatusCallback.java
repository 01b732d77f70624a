/*
 * Handles the reply to OnlineStatusManager.queryStatus. On success it updates the manager's online
 * flag, location interval and local broadcast, then tells every registered listener. On failure it
 * starts a new query.
 */
package com.peltelin.driver.homepage.control;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.homepage.model.NGetOnlineStatus;

/**
 * Executed when getting status.
 */
class GetStatusCallback implements NetRequestCallback<NGetOnlineStatus> {

    final OnlineStatusManager manager;

    GetStatusCallback(OnlineStatusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveError(@Nullable String url, @Nullable BaseNetResponse error, @Nullable Throwable e) {
        // Each failure starts another query at once, with no delay or retry limit, until a reply
        // arrives.
        manager.queryStatus();
    }

    @Override
    public void onReceiveResponse(String url, NGetOnlineStatus response) {
        // A null reply or a nonzero errno leaves state unchanged and notifies no listener.
        if (response == null || response.getErrno() != 0) {
            return;
        }

        // Only the value 1 counts as online; 0 or any other value is treated as offline.
        boolean isOnline = (response.data.isOnline == 1);
        manager.setOnline(isOnline);
        manager.updateCollectInterval(isOnline);
        manager.broadcastStatus(isOnline);
        int startCount = manager.listeners.size();
        // The loop walks from the last index down to 0 and skips null entries.
        for (int i = startCount - 1; i >= 0; i--) {
            OnlineStatusListenerAdapter listener = manager.listeners.valueAt(i);
            if (listener != null) {
                if (isOnline) {
                    // Online maps to onStartOff(true); offline maps to onEndOff(false).
                    listener.onStartOff(true);
                } else {
                    listener.onEndOff(false);
                }
            }
        }
    }
}
