/*
 * What a sign-in screen shows for its presenter: tips, toasts and dialogs, the third party it
 * signs in with, the move to another sign-in state, and the end of the flow.
 */
package com.didi.unifylogin.base.view.contract;

import android.view.View;

import com.didi.unifylogin.onekey.OneKeyThirdParty;
import com.didi.unifylogin.utils.LoginState;

public interface LoginView {

    void showErrorTip(String tip);

    void showToast(int resId);

    void showDialog(String title, String message, String positive, String negative,
            View.OnClickListener positiveListener, View.OnClickListener negativeListener);

    OneKeyThirdParty getThirdParty();

    void goToState(LoginState state);

    void onFinish(int resultCode);
}
