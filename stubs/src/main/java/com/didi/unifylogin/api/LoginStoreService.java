/*
 * Stand-in for the sign-in SDK's store service (com.didi.unifylogin.api), found through
 * ServiceRegistry: the scene of the sign-in flow in progress.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.net.LoginScene;

public interface LoginStoreService {

    LoginScene getScene();

    void setScene(LoginScene scene);
}
