/*
 * Stand-in for the sign-in SDK's facade service (com.didi.unifylogin.api), found through
 * ServiceRegistry: opens the sign-in screen.
 */
package com.didi.unifylogin.api;

import android.content.Context;

public interface LoginFacadeService {

    void go2Login(Context context);
}
