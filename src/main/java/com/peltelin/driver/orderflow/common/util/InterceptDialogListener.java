/*
 * Turns an intercept dialog's action code into a PageInterceptor.Callback call for the stored order id.
 * The dialog data is passed as the message and null as the response.
 */
package com.peltelin.driver.orderflow.common.util;

import com.peltelin.driver.sdk.app.PageInterceptor;
import com.peltelin.driver.ui.intercept.InterceptDialog;

/**
 * Forwards intercept dialog actions to the intercept callback:
 * action 1 means access, action 2 means refuse.
 */
class InterceptDialogListener implements InterceptDialog.OnButtonClickListener {

    final String orderId;
    final PageInterceptor.Callback callback;
    final InterceptVerifyServiceImpl service;

    InterceptDialogListener(InterceptVerifyServiceImpl service, PageInterceptor.Callback callback, String orderId) {
        this.service = service;
        this.callback = callback;
        this.orderId = orderId;
    }

    @Override
    public void onClick(int action, int position, String data) {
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
