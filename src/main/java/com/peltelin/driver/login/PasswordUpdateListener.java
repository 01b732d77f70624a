/*
 * Listener for the SDK's password-update result: the Activity callback logs a success line through
 * the SDK logger, then shows DriverLoginHelper's logout dialog with a Bundle holding the localized
 * password_modify text; the no-argument callback does nothing.
 */
package com.peltelin.driver.login;

import android.app.Activity;
import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.unifylogin.listener.LoginListeners;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;

class PasswordUpdateListener implements LoginListeners.chengjimogdoukel {

    final LoginSdkServiceImpl owner;

    PasswordUpdateListener(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void chengjimxylmexph() {

    }

    @Override
    public void chengjimxylmexph(Activity activity) {
        LoggerFacade.getInstance().getInfoPrinter().info("driver login sdk update password success!");
        Bundle bundle = new Bundle();
        // The text comes from the application context's resources rather than the passed activity,
        // and is stored under the login_out_text key that onLogout reads.
        bundle.putString("login_out_text", AppHelper.getContext().getResources().getString(R.string.password_modify));
        DriverLoginHelper.getInstance().onLogout(bundle);
    }
}
