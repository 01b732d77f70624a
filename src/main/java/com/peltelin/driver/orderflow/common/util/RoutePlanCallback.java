/*
 * Receives the route plan reply for a RoutePlanUtil and reports it, guarded by a TimeOutTimer so a
 * reply that comes after the timeout is dropped. A reply arriving in time cancels the timer.
 * Errors notify the owner's callback with code 0 and the error message, or an empty string when
 * there is no error object, then show a retry message through showRetryPage.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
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
    public void onReceiveError(@Nullable String str, @Nullable BaseNetResponse error, @Nullable Throwable th) {
        // Results arriving after the timeout are ignored
        if (!this.timer.isLongTimeOut()) {
            this.timer.stopTimer();
            if (this.owner.callback != null) {
                this.owner.callback.onError(0, error != null ? error.errMsg() : "");
                LoggerFacade.getLogger().info("RoutePlanUtil onReceiveError = " + (error != null ? error.errMsg() : ""));
            }
            this.owner.showRetryPage(this.owner.context, "路线规划失败，请重试");
        }
    }

    @Override
    public void onReceiveResponse(String str, NRoutePlanResponse nRoutePlanResponse) {
        if (!this.timer.isLongTimeOut()) {
            // Code 13507 goes to showExitPage and returns early, so the timer is not
            // cancelled and no route list is saved.
            if (nRoutePlanResponse.getErrno() == 13507) {
                this.owner.showExitPage(this.owner.context);
                return;
            }
            // For 13509 with a message, the message is shown as a toast and the owner is told, but
            // handling then goes on to save routes and notify as usual.
            if (nRoutePlanResponse.getErrno() == 13509 && !StringUtils.isEmpty(nRoutePlanResponse.getErrmsg())) {
                ToastUtil.show(nRoutePlanResponse.getErrmsg());
                this.owner.callback.onFinish();
            }
            // The timer is stopped before the route list is saved and the callback notified with
            // the reply's error code.
            this.timer.stopTimer();
            RoutePlanUtil.setRoutePlanData(nRoutePlanResponse.mRouteList);
            this.owner.notifyCallback(this.owner.callback, nRoutePlanResponse.getErrno());
        }
    }
}
