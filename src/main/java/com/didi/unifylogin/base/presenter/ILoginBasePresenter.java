/*
 * Presenter contract of a sign-in screen: it moves the flow to another state.
 */
package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.utils.LoginState;

public interface ILoginBasePresenter {

    void goToState(LoginState state);
}
