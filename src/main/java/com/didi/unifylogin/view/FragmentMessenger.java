/*
 * What a sign-in screen hands on to the next one: whether the flow binds a phone, and the flow's
 * scene, which is kept in the sign-in SDK's store for the presenters.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.store.LoginStore;

public class FragmentMessenger {

    public boolean bindMode;

    public LoginScene getScene() {
        return LoginStore.getInstance().getScene();
    }

    public void setScene(LoginScene scene) {
        LoginStore.getInstance().setScene(scene);
    }
}
