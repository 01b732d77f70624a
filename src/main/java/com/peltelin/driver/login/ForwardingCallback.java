/*
 * Adapter from DriverLoginHelper.LoginResultListener to LoginSdkService.LoginCallback: success is forwarded unchanged,
 * and on failure the message is passed through while the code forwarded is always 0.
 */
package com.peltelin.driver.login;

class ForwardingCallback implements DriverLoginHelper.LoginResultListener {
    final DriverLoginHelper outer;
    final LoginSdkService.LoginCallback callback;

    ForwardingCallback(DriverLoginHelper outer, LoginSdkService.LoginCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        this.callback.onSuccess();
    }

    @Override
    public void onFailure(int code, String message) {
        this.callback.onFailure(0, message);
    }
}
