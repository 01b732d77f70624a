/*
 * Listener for the SDK's phone-update result: the no-argument callback is empty, while the
 * Activity callback writes a success line through the SDK logger and then shows
 * DriverLoginHelper's logout dialog.
 */
package com.peltelin.driver.login;

import android.app.Activity;
import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.unifylogin.listener.LoginListeners;

class PhoneUpdateListener implements LoginListeners.chengjizgqdl {
    final LoginSdkServiceImpl owner;

    PhoneUpdateListener(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void chengjimxylmexph() {
    }

    @Override
    public void chengjimxylmexph(Activity activity) {
        LoggerFacade.getInstance().getInfoPrinter().info("driver login sdk update phone number success!");
        // A null Bundle carries no login_out_text, unlike the password-update path.
        DriverLoginHelper.getInstance().onLogout((Bundle) null);
    }
}
