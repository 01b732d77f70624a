/*
 * Presenter contract that adds one call to start a third-party token request.
 */
package com.didi.unifylogin.base.presenter;

public interface IThirdPartyPresenter extends ILoginBasePresenter {

    void requestThirdPartyToken();
}
