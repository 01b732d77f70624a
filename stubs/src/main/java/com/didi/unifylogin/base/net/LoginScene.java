/*
 * Stand-in for the sign-in scenes of the maker's sign-in SDK (com.didi.unifylogin): what the
 * current sign-in flow is for.
 */
package com.didi.unifylogin.base.net;

public enum LoginScene {
    SCENE_LOGIN(1),
    SCENE_THIRD_LOGIN(2),
    SCENE_THIRD_ONE_BIND_LOGIN(3);

    private final int value;

    LoginScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
