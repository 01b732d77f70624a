/*
 * Broadcast receiver tied to ValidateIdCardActivity: on any broadcast it unregisters itself there,
 * then calls ControlPanelHelper.goOnline only when the intent carries a true check result.
 */
package com.peltelin.driver.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.helper.ControlPanelHelper;
import com.peltelin.driver.login.view.ValidateIdCardActivity;

class LoginReceiver extends BroadcastReceiver {
    final DriverLoginHelper helper;

    LoginReceiver(DriverLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering comes before the check, so it happens even when the intent is not for
        // login.
        ValidateIdCardActivity.unregister(this);
        if (ValidateIdCardActivity.getLoginResult(intent)) {
            ControlPanelHelper.goOnline();
        }

    }
}
