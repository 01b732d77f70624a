/*
 * Presenter that asks the base presenter for a token from whichever third party the view currently
 * reports, and inherits everything else from LoginBasePresenter.
 */
package com.didi.unifylogin.base.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.view.contract.LoginView;

public class ThirdPartyPresenter<V extends LoginView> extends LoginBasePresenter<V>
        implements IThirdPartyPresenter {


    public ThirdPartyPresenter(@NonNull V loginView, @NonNull Context context) {
        super(loginView, context);
    }
    

    @Override
    public void requestThirdPartyToken() {
        getThirdPartyToken(mLoginView.getThirdParty());
    }
}
