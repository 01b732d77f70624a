/*
 * Turns an RPC result into presenter work. On success the response's actions run and the presenter
 * is told they have loaded. On any error the view is finished with -1.
 */
package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.base.action.ActionHandler;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

class LoginResponseCallback implements RpcService.Callback {

    final LoginBasePresenter base;

    LoginResponseCallback(LoginBasePresenter base) {
        this.base = base;
    }

    @Override
    public void onSuccess(Object obj) {
        handleResponse((ActionResponse) obj);
    }

    public void handleResponse(ActionResponse response) {
        // A null response or any nonzero errno is treated the same as a network failure.
        if (response != null && response.errno == 0) {
            ActionHandler.handleActions(response.actions);
            base.onActionsLoaded();
        } else {
            base.mLoginView.onFinish(-1);
        }
    }

    @Override
    public void onFailure(IOException e) {
        base.mLoginView.onFinish(-1);
        e.printStackTrace();
    }
}
