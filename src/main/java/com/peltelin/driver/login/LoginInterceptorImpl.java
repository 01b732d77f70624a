/*
 * Login interceptor given to the login SDK: when called with an account, it reads two values from
 * the chengjimogdoukel singleton (user id and ticket) and passes them, with the account as the
 * phone and a LoginListenerAdapter wrapping the SDK callback, to DriverLoginHelper.login.
 */
package com.peltelin.driver.login;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.api.chengjimogdoukel;
import com.didi.unifylogin.listener.LoginListeners;

class LoginInterceptorImpl implements LoginListeners.LoginInterceptor {
    final LoginSdkServiceImpl owner;

    LoginInterceptorImpl(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void chengjimxylmexph(String account, FragmentActivity activity, LoginListeners.chengjiqvlvxunu callback) {
        // The same chengjizcocqdp() instance supplies this value (the ticket, passed as the login
        // token) and the user id passed first below.
        String sdkValue = chengjimogdoukel.chengjizcocqdp().chengjizcocqdp();
        DriverLoginHelper.getInstance().login(chengjimogdoukel.chengjizcocqdp().chengjirescukmte(), sdkValue, account, new LoginListenerAdapter(this, callback));
    }
}
