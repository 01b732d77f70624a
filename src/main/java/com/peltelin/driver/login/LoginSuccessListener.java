/*
 * Login-success listener for the SDK: the Activity callback clears the helper's login flag, starts
 * MainActivity from the given activity and then finishes the sign-in screen; the no-argument callback does nothing.
 */
package com.peltelin.driver.login;

import android.app.Activity;
import android.content.Intent;

import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.gsui.main.MainActivity;

class LoginSuccessListener implements LoginListeners.chengjitnayafd {
    final LoginSdkServiceImpl owner;

    LoginSuccessListener(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void chengjimxylmexph() {
    }

    @Override
    public void chengjimxylmexph(Activity activity, String extra) {
        DriverLoginHelper.getInstance().setTaskCheckEnabled(false);
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        // This runs after startActivity, so MainActivity is already requested when the sign-in
        // screen closes.
        activity.finish();
    }
}
