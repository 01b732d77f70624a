/*
 * Stand-in for the sign-in SDK's store service: reads and writes LoginStore.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.store.LoginStore;

public class LoginStoreServiceImpl implements LoginStoreService {

    @Override
    public LoginScene getScene() {
        return LoginStore.getInstance().getScene();
    }

    @Override
    public void setScene(LoginScene scene) {
        LoginStore.getInstance().setScene(scene);
    }
}
