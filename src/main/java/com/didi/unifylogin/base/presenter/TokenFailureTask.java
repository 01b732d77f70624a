/*
 * Runs when fetching a third-party token fails. It always shows a generic failure tip and records
 * one failure, then picks a follow-up. In the one-bind login scene, a one-key provider jumps
 * straight to binding a phone. Elsewhere, repeated one-key failures with other login ways enabled
 * bring up a dialog wired to NextClickListener and CancelClickListener. Every other path ends with
 * the token-error toast.
 */
package com.didi.unifylogin.base.presenter;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.onekey.OneKeyLoginConfig;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;

class TokenFailureTask implements Runnable {
    final LoginBasePresenter.ThirdPartyTokenCallback callback;

    TokenFailureTask(LoginBasePresenter.ThirdPartyTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.base.mLoginView.showErrorTip(callback.base.mContext.getString(R.string.login_unify_login_fail));

        // Recorded before the threshold check below reads getFailureCount().
        OneKeyLoginConfig.recordFailure();
        LoginLogger.log(callback.base.mTag + "getThirdPartyToken() onFailure :" + callback.base.mLoginStore.getScene().getValue() + "  " + callback.thirdParty.isOneKey());
        if (callback.base.mLoginStore != null && callback.base.mLoginStore.getScene() == LoginScene.SCENE_THIRD_ONE_BIND_LOGIN) {
            if (callback.thirdParty.isOneKey()) {
                callback.base.mLoginView.showToast(R.string.login_unify_onekey_get_token_error);
                new EventTracker("pub_authorized_login_oauth_fail_sw").send();

                // 直接让用户走绑定第三方的流程
                callback.base.goToState(LoginState.STATE_BIND_THIRD_PHONE);
                // Returning here skips the closing toast, which this branch has already shown.
                return;
            }
        } else if (callback.thirdParty.isOneKey()) {
            // All three conditions must hold. With a failure count of 3 the dialog shows; with 2
            // the code falls through to the toast.
            if (OneKeyLoginConfig.isEnabled() && OneKeyLoginConfig.getFailureCount() > 2 && LoginApi.isOtherWayEnabled()) {
                // The tracking source is 1 by default and 2 when the third party's id is
                // "oneKeyCL".
                int source = 1;
                if ("oneKeyCL".equals(callback.thirdParty.getId())) {
                    source = 2;
                }
                new EventTracker("pub_passport_app_login_other_sw").addParam("token_from", source).send();
                callback.base.mLoginView.showDialog(callback.base.mContext.getString(R.string.login_unify_login_authorize_failed),
                        callback.base.mContext.getString(R.string.login_unify_login_with_other_way),
                        callback.base.mContext.getString(R.string.login_unify_third_hint),
                        callback.base.mContext.getString(R.string.login_unify_third_party_cancel_btn),
                        new NextClickListener(this),
                        new CancelClickListener(this));
                // The dialog takes the place of the closing toast.
                return;
            }
        }
        callback.base.mLoginView.showToast(R.string.login_unify_onekey_get_token_error);
    }

}
