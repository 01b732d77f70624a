/*
 * Stand-in for the sign-in SDK's flow store (com.didi.unifylogin.store): the scene of the sign-in
 * flow in progress.
 */
package com.didi.unifylogin.store;

import com.didi.unifylogin.base.net.LoginScene;

public final class LoginStore {

    private static final LoginStore INSTANCE = new LoginStore();

    private volatile LoginScene scene = LoginScene.SCENE_LOGIN;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public LoginScene getScene() {
        return scene;
    }

    public void setScene(LoginScene scene) {
        this.scene = scene;
    }
}
