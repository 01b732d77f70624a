/*
 * Handles the positive button of TokenFailureTask's other-way dialog. It logs a click event, then
 * moves the presenter, reached through the task's callback, to phone input.
 */
package com.didi.unifylogin.base.presenter;

import android.view.View;

import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;

class NextClickListener implements View.OnClickListener {

    final TokenFailureTask tokenFailureTask;

    NextClickListener(TokenFailureTask tokenFailureTask) {
        this.tokenFailureTask = tokenFailureTask;
    }

    @Override
    public void onClick(View v) {
        new EventTracker("pub_passport_app_login_other_next_ck").send();
        tokenFailureTask.callback.base.goToState(LoginState.STATE_INPUT_PHONE);
    }
}
