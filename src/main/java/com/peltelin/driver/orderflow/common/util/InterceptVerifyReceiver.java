/*
 * One-shot local broadcast receiver that turns the result of an interception verification into an
 * NBaseResponse. It passes that response to the provider's callback together with the provider's
 * order id, reading both from the shared InterceptVerifyServiceImpl at receive time. After
 * the first broadcast of any action it unregisters itself.
 */
package com.peltelin.driver.orderflow.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.tnet.NBaseResponse;

class InterceptVerifyReceiver extends BroadcastReceiver {

    InterceptVerifyReceiver(InterceptVerifyServiceImpl serviceProvider) {
        super();
        this.serviceProvider = serviceProvider;
    }

    final InterceptVerifyServiceImpl serviceProvider;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Only the run-success action is handled. Any other action falls through but still reaches
        // the unregister call at the end.
        switch (action) {
            case "action_common_interrupt_callback_run_success":
                if (this.serviceProvider.callback != null) {
                    NBaseResponse response;
                    // A success flag builds a new response with errno 0 and a localized access
                    // message. Otherwise the serialized run info is used, and if it reports errno
                    // 0 its message is cleared, so a forwarded success carries no text from the
                    // sender.
                    if (intent.getBooleanExtra("is_success", false)) {
                        response = new NBaseResponse();
                        response.setErrno(0);
                        response.setErrmsg(AppHelper.getAppContext().getResources().getString(R.string.msg_verify_access));
                    } else {
                        response = (NBaseResponse) intent.getSerializableExtra("data_run_info");
                        if (response != null && response.getErrno() == 0) {
                            response.setErrmsg(null);
                        }
                    }

                    // The third argument is always null here. The response may be null when the
                    // data_run_info extra was absent.
                    this.serviceProvider.callback.onAccess(this.serviceProvider.orderId, response, null);
                }
                break;
            default:
                break;
        }

        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).unregisterReceiver(this);
    }
}
