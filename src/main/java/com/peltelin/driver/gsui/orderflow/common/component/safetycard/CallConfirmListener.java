/*
 * Callback for the call confirm dialog opened by DriverSafetyGuardView.showCallConfirm. Both
 * outcomes clear dialogShowing and dismiss the dialog so another dialog can open later; submit
 * also opens the dialer.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.content.Intent;
import android.net.Uri;

import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

/**
 * 拨打司安电话确认回调
 */
class CallConfirmListener implements DialogCallback {

    final DriverSafetyGuardView view;
    final String phone;

    CallConfirmListener(DriverSafetyGuardView view, String phone) {

        this.view = view;
        this.phone = phone;
    }


    @Override
    public void submit() {
        view.dialogShowing = false;
        view.dialog.dismiss();

        // ACTION_DIAL opens the dialer with the number filled in from the tel: URI; the user still
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        view.context.startActivity(intent);
    }

    @Override
    public void cancel() {
        view.dialogShowing = false;
        view.dialog.dismiss();
    }
}
