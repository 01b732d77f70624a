/*
 * Turns an intercept dialog's action code into an InterceptCallback call for the stored order id.
 * The dialog data is passed as the message and null as the response.
 */
package com.peltelin.driver.orderflow.common.util;

import com.peltelin.driver.sdk.app.intercept.InterceptCallback;
import com.peltelin.driver.ui.intercept.dialog.OnDialogActionListener;

/**
 * Forwards intercept dialog actions to the intercept callback:
 * action 1 means access, action 2 means refuse.
 */
class InterceptDialogListener implements OnDialogActionListener {

    final String orderId;
    final InterceptCallback callback;
    final InterceptVerifyServiceImpl service;

    InterceptDialogListener(InterceptVerifyServiceImpl service, InterceptCallback callback, String orderId) {
        this.service = service;
        this.callback = callback;
        this.orderId = orderId;
    }

    @Override
    public void onAction(int action, int position, String data) {
        // Any action other than 1 or 2 is ignored. A null callback silently drops both accept and
        // refuse.
        if (action != 1) {
            if (action != 2) {
                return;
            }
            if (this.callback != null) {
                this.callback.onRefuse(this.orderId, null, data);
                return;
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onAccess(this.orderId, null, data);
        }
    }
}
