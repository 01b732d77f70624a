/*
 * Stand-in for the sign-in SDK's configuration service: answers from the one-key settings and
 * LoginApi.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.onekey.OneKeyLoginConfig;

public class LoginConfigServiceImpl implements LoginConfigService {

    @Override
    public boolean isOneKeyEnabled() {
        return OneKeyLoginConfig.isEnabled();
    }

    @Override
    public boolean isOtherWayEnabled() {
        return LoginApi.isOtherWayEnabled();
    }
}
