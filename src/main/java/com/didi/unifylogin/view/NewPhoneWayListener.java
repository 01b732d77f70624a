/*
 * The "other phone" entry of the one-key bind screen: binds by entering a phone number instead.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

class NewPhoneWayListener implements View.OnClickListener {

    final OneKeyLoginFragment fragment;

    NewPhoneWayListener(OneKeyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goToState(LoginState.STATE_INPUT_PHONE);
    }
}
