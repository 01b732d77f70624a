/*
 * Login SDK operations that DriverLoginHelper calls: lifecycle hooks, session state, driver role
 * queries and phone prefill. That helper creates LoginSdkServiceImpl as the implementation.
 */
package com.peltelin.driver.login;

import android.content.Context;

/**
 * 登录SDK接口定义
 *
 */
 interface LoginSdkService {
    /**
     * 是否为双证合一司机
     */
    boolean isDoubleIdentity();

    void onCreate(Context context);

    void onDestroy(Context context);

    int getDriverRole();

    String getLoginActivityName();

    boolean isLoggedIn();

    void clearSession();

    void logout();

    void cancel();

    void init(Context context);

    void setPhone(String phone);

    void startLogin();

    /**
     * 供外部登录成功或失败时回调
     */
    interface LoginCallback {
        void onSuccess();

        void onFailure(int errno, String msg);
    }

}
