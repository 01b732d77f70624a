/*
 * Handles the cancel button of TokenFailureTask's other-way dialog. It only sends a tracking event
 * and does not change the login state.
 */
package com.didi.unifylogin.base.presenter;

import android.view.View;

import com.didi.unifylogin.utils.EventTracker;

class CancelClickListener implements View.OnClickListener {

    final TokenFailureTask tokenFailureTask;

    CancelClickListener(TokenFailureTask tokenFailureTask) {
        this.tokenFailureTask = tokenFailureTask;
    }

    @Override
    public void onClick(View v) {
        new EventTracker("pub_passport_app_login_other_cancel_ck").send();
    }
}
