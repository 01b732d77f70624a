/*
 * Fixed-value provider for the login SDK: chengjimxylmexph always returns an empty string and
 * chengjizcocqdp always returns null, whatever Context is passed; the owner is only stored.
 */
package com.peltelin.driver.login;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

class LoginInfoProvider implements LoginListeners.chengjibceoee {
    final LoginSdkServiceImpl owner;

    LoginInfoProvider(LoginSdkServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public String chengjimxylmexph(Context context) {
        return "";
    }

    @Override
    public String chengjizcocqdp(Context context) {
        return null;
    }
}
