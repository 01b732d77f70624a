/*
 * Stand-in for the sign-in SDK's screen states (com.didi.unifylogin.utils).
 */
package com.didi.unifylogin.utils;

public enum LoginState {
    STATE_INPUT_PHONE,
    STATE_ONE_KEY,
    STATE_BIND_THIRD_PHONE,
    STATE_THIRD_ONE_KEY_BIND
}
