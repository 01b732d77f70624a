/*
 * Stand-in for the sign-in SDK's action callback (com.didi.unifylogin.base.net): told of each
 * action the passport asks the app to run after a sign-in answer.
 */
package com.didi.unifylogin.base.net;

public interface LoginActionCallback {

    void onAction(String action);
}
