/*
 * Sends one request to the driver info index path, carrying the shared common parameters, through
 * the app-wide network API; the response arrives via the given callback.
 */
package com.peltelin.driver.gsui.main.personcenter.model.chengjimxylmexph;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.gsui.main.personcenter.model.pojo.DInfoNewInfo;
import com.peltelin.driver.util.CommonParams;

public class DriverInfoRequest {

    public void load(NetRequestCallback<DInfoNewInfo> callback) {
        NetRequestParam param = new NetRequestParam.Builder()
                .setParams(CommonParams.getAppInfo())
                .setPath("/biz-api/v1/driver/dInfo/index")
                .build();

        // Each call builds a fresh request, and nothing is cached between loads.
        NetApiProvider.getInstance().getRequester().sendRequest(param, callback);
    }
}
