/*
 * LoginFlow callback holding a phone and the activity that started the flow: both outcomes first
 * dismiss the shared progress dialog; success saves the phone, resets driver_role, restarts
 * MainActivity in a cleared task and finishes the activity, while failure returns to login.
 */
package com.peltelin.driver.login;

import android.app.Activity;
import android.content.Intent;

import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.sdk.util.ProgressDialogManager;

class LogoutListener implements LoginSdkService.LoginCallback {
    final DriverLoginHelper helper;
    final String phone;
    final Activity activity;

    LogoutListener(DriverLoginHelper helper, String phone, Activity activity) {
        this.helper = helper;
        this.phone = phone;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ProgressDialogManager.getInstance().dismiss();
        this.helper.saveLoginPhone(this.phone);
        // driver_role is written as 0 through DriverInfoConfig.getInstance() before the new screen
        // starts.
        DriverInfoConfig.getInstance().putInt("driver_role", 0);
        Intent intent = new Intent(AppHelper.getContext(), MainActivity.class);
        // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK, so the task's existing activities are cleared
        // and MainActivity becomes its root; finish() then also closes the given activity.
        intent.addFlags(32768);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        ProgressDialogManager.getInstance().dismiss();
        // Failure saves neither the phone nor the role.
        DriverLoginHelper.getInstance().returnToLogin();
    }
}
