/*
 * Receives the route plan reply for a RoutePlanUtil and reports it, guarded by a TimeOutTimer so a
 * reply that comes after the timeout is dropped. A reply arriving in time cancels the timer.
 * Errors notify the owner's callback with code 0 and the error message, or an empty string when
 * there is no error object, then show a retry message through onRoutePlanError.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetError;
import com.peltelin.driver.orderflow.common.net.model.NRoutePlanResponse;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

class RoutePlanCallback implements NetRequestCallback<NRoutePlanResponse> {
    final RoutePlanUtil owner;
    final TimeOutTimer timer;

    RoutePlanCallback(RoutePlanUtil owner2, TimeOutTimer timeOutTimer) {
        this.owner = owner2;
        this.timer = timeOutTimer;
    }

    @Override
    public void onReceiveError(@Nullable String str, @Nullable NetError error, @Nullable Throwable th) {
        // Results arriving after the timeout are ignored
        if (!this.timer.isTimedOut()) {
            this.timer.cancel();
            if (this.owner.callback != null) {
                this.owner.callback.onRoutePlanFailed(0, error != null ? error.getMessage() : "");
                LoggerFacade.getLogger().info("RoutePlanUtil onReceiveError = " + (error != null ? error.getMessage() : ""));
            }
            RoutePlanUtil.onRoutePlanError(this.owner, this.owner.context, "路线规划失败，请重试");
        }
    }

    @Override
    public void onReceiveResponse(String str, NRoutePlanResponse nRoutePlanResponse) {
        if (!this.timer.isTimedOut()) {
            // Code 13507 goes to onRoutePlanNotFound and returns early, so the timer is not
            // cancelled and no route list is saved.
            if (nRoutePlanResponse.getErrorCode() == 13507) {
                RoutePlanUtil.onRoutePlanNotFound(this.owner, this.owner.context);
                return;
            }
            // For 13509 with a message, the message is shown as a toast and the owner is told, but
            // handling then goes on to save routes and notify as usual.
            if (nRoutePlanResponse.getErrorCode() == 13509 && !StringUtils.isEmpty(nRoutePlanResponse.getErrorMessage())) {
                ToastUtil.show(nRoutePlanResponse.getErrorMessage());
                this.owner.callback.onServerMessage();
            }
            // The timer is stopped before the route list is saved and the callback notified with
            // the reply's error code.
            this.timer.cancel();
            RoutePlanUtil.saveRouteList(nRoutePlanResponse.mRouteList);
            RoutePlanUtil.notifyCallback(this.owner, this.owner.callback, nRoutePlanResponse.getErrorCode());
        }
    }
}
