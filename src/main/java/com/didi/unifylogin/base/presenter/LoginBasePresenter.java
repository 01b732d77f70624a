/*
 * Base presenter of the sign-in screens. It asks a third party for a token; a token signs its
 * number in through the sign-in SDK, whose answer LoginResponseCallback turns into actions, and a
 * failure runs TokenFailureTask. State moves and the end of the flow go to the view.
 */
package com.didi.unifylogin.base.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.api.chengjimogdoukel;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.view.contract.LoginView;
import com.didi.unifylogin.onekey.OneKeyLoginConfig;
import com.didi.unifylogin.onekey.OneKeyThirdParty;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;

public class LoginBasePresenter<V extends LoginView> implements ILoginBasePresenter {

    final V mLoginView;
    final Context mContext;
    final String mTag;
    final LoginStore mLoginStore = LoginStore.getInstance();

    public LoginBasePresenter(@NonNull V loginView, @NonNull Context context) {
        this.mLoginView = loginView;
        this.mContext = context;
        this.mTag = getClass().getSimpleName() + " ";
    }

    @Override
    public void goToState(LoginState state) {
        mLoginView.goToState(state);
    }

    /** The passport's actions have run: the sign-in is done. */
    public void onActionsLoaded() {
        mLoginView.onFinish(Activity.RESULT_FIRST_USER);
    }

    protected void getThirdPartyToken(OneKeyThirdParty thirdParty) {
        thirdParty.requestToken(mContext, new ThirdPartyTokenCallback(this, thirdParty));
    }

    void signInByToken(String phone) {
        OneKeyLoginConfig.resetFailures();
        LoginResponseCallback callback = new LoginResponseCallback(this);
        chengjimogdoukel.chengjimxylmexph().signIn((FragmentActivity) mContext, phone,
                (success, message) -> callback.onSuccess(new ActionResponse(success ? 0 : -1, message, null)));
    }

    static class ThirdPartyTokenCallback implements OneKeyThirdParty.TokenCallback {
        final LoginBasePresenter base;
        final OneKeyThirdParty thirdParty;

        ThirdPartyTokenCallback(LoginBasePresenter base, OneKeyThirdParty thirdParty) {
            this.base = base;
            this.thirdParty = thirdParty;
        }

        @Override
        public void onSuccess(String token) {
            base.signInByToken(token);
        }

        @Override
        public void onFailure(Exception e) {
            new TokenFailureTask(this).run();
        }
    }
}
