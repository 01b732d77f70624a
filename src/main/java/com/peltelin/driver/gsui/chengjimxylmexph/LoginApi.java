/*
 * Sends the login request through the shared network API and delivers the NLoginResponse to the
 * given callback; no login state is kept in this class.
 */
package com.peltelin.driver.gsui.chengjimxylmexph;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.nmodel.NLoginResponse;
import com.peltelin.driver.util.CommonParams;

/**
 * 登录 API
 * <p>
 * - {@link #login(String, NetRequestCallback)} 邮箱登录
 */
public class LoginApi {

    /**
     * 邮箱登录
     *
     * <p>接口：/biz-api/v1/driver/dLogin/index</p>
     *
     * @param loginName 登录名（邮箱）
     * @param callback  回调
     */
    public void login(@NonNull String loginName, NetRequestCallback<NLoginResponse> callback) {
        // The request carries the app's info, the login name and the login path, and the caller
        // learns the outcome only through the callback.
        NetApiProvider.getInstance().getRequester().sendRequest(
                new NetRequestParam.Builder()
                        .setParams(CommonParams.getAppInfo())
                        .addParam("login_name", loginName)
                        .setPath("/biz-api/v1/driver/dLogin/index")
                        .build(),
                callback
        );
    }
}
