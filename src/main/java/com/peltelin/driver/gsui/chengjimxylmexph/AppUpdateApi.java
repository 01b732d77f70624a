/*
 * Asks the server whether a newer app version exists, sending the shared common parameters through
 * the network API and returning an NAppUpdateResponse through the callback.
 */
package com.peltelin.driver.gsui.chengjimxylmexph;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.upload.NAppUpdateResponse;
import com.peltelin.driver.util.CommonParams;

/**
 * APP 版本更新 API
 * <p>
 * 通过 {@link CommonParams#create()} 注入通用参数。
 * <p>
 * - {@link #checkUpdate(String, NetRequestCallback)} 检查APP版本更新
 */
public class AppUpdateApi {

    /**
     * 检查APP版本更新
     *
     * <p>接口：/biz-api/v1/driver/dAppUpdate/index
     *
     * @param notice_type 触发方式
     * @param callback    回调
     */
    public void checkUpdate(@NonNull String notice_type, NetRequestCallback<NAppUpdateResponse> callback) {
        // A new CommonParams.create() result is used on each call, so the parameters reflect the
        // state at request time rather than a cached copy held by this class.
        NetApiProvider.getInstance().getApi().request(
                new NetRequestParam.Builder()
                        .setCommonParams(CommonParams.create())
                        .setPath("/biz-api/v1/driver/dAppUpdate/index")
                        .addParam("notice_type", notice_type)
                        .build(),
                callback
        );
    }
}
