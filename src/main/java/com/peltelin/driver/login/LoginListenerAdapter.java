/*
 * Adapts LoginSdkService.LoginCallback results onto an SDK listener, passing failure code and message
 * through unchanged.
 */
package com.peltelin.driver.login;

import com.didi.unifylogin.listener.LoginListeners;

class LoginListenerAdapter implements LoginSdkService.LoginCallback {
   /**
     * 持有的LoginInterceptorImpl实例引用。
     */
    final LoginInterceptorImpl owner;
   /**
     * 结果转交的回调，可为null
     */
    final LoginListeners.chengjiqvlvxunu listener;

    /**
     * 构造函数
     *
     * @param owner LoginInterceptorImpl对象的实例。
     * @param listener 结果转交的回调，可为null。
     */
    LoginListenerAdapter(LoginInterceptorImpl owner, LoginListeners.chengjiqvlvxunu listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String msg) {
        // A null listener silently drops the failure, and onSuccess drops success the same way.
        if (listener != null) {
            listener.chengjimxylmexph(code, msg);
        }
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.chengjimxylmexph();
        }
    }
}
