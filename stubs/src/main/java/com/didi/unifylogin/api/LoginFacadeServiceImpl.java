/*
 * Stand-in for the sign-in SDK's facade service: opens the sign-in screen through chengjimogdoukel.
 */
package com.didi.unifylogin.api;

import android.content.Context;

public class LoginFacadeServiceImpl implements LoginFacadeService {

    @Override
    public void go2Login(Context context) {
        chengjimogdoukel.chengjimxylmexph().chengjimxylmexph(context);
    }
}
