/*
 * Calls an order's passenger: asks the server for the virtual number of the order, then opens the
 * dialer with it filled in; the driver still places the call.
 */
package com.peltelin.driver.orderflow.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.sdk.util.StringUtils;

/**
 * Keeps one shared instance whose call method starts a virtual-number request for an order and
 * passes the reply to a DialCallback bound to the caller's activity and order id. The callback
 * either logs a missing number or a failure, or opens the dialer. No request is retried here.
 */
public final class PassengerCallHelper {

    private static final PassengerCallHelper INSTANCE = new PassengerCallHelper();

    private PassengerCallHelper() {
    }

    public static PassengerCallHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A null activity or an empty order id returns at once, so no request is sent and no callback
     * ever runs.
     */
    public void call(Activity activity, String oid) {
        if (activity == null || StringUtils.isEmpty(oid)) {
            return;
        }
        new OrderNetApi().getVirtualPhone(oid, new DialCallback(activity, oid));
    }

    /** Opens the dialer with the number the server gave, while the activity is still there. */
    private static final class DialCallback implements NetRequestCallback<NGetVirtualPhoneResponse> {

        private final Activity activity;
        private final String oid;

        DialCallback(Activity activity, String oid) {
            this.activity = activity;
            this.oid = oid;
        }

        @Override
        public void onReceiveResponse(String bizReqId, NGetVirtualPhoneResponse result) {
            // A null reply or null data leaves phone null, which the empty check below logs just
            // like an empty number.
            String phone = result != null && result.data != null ? result.data.virtualPhone : null;
            if (StringUtils.isEmpty(phone)) {
                LoggerFacade.getInstance().error("PassengerCallHelper", "no virtual phone for " + oid);
                return;
            }
            // A finishing activity is skipped so the dialer is not launched from a closing screen;
            // the number is dropped without a log.
            if (activity.isFinishing()) {
                return;
            }
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }

        @Override
        public void onReceiveError(String bizReqId, BaseNetResponse response, Throwable throwable) {
            // The server's error message is logged when a response exists; otherwise the throwable
            // is logged, and it may be null.
            LoggerFacade.getInstance().error("PassengerCallHelper", "virtual phone of " + oid + " failed: "
                    + (response != null ? response.errMsg() : throwable));
        }
    }
}
