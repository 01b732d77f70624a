/*
 * Queries the driver's current online status from the host given by CommonParams, using a fixed
 * path and no parameters. The shared network API from NetApiProvider parses the reply into
 * NGetOnlineStatus and reports it to the caller's callback. The thread type is chosen at
 * construction and defaults to MAIN.
 */
package com.peltelin.driver.homepage.chengjimxylmexph;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.homepage.model.NGetOnlineStatus;
import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

/**
 * 主页查询在线状态接口Api
 */
public class GetOnlineStatusApi {

    private final ThreadType threadType;

    public GetOnlineStatusApi() {
        this(ThreadType.MAIN);
    }

    GetOnlineStatusApi(ThreadType threadType) {
        this.threadType = threadType;
    }

    /**
     * Each call builds a new request, so repeated calls send separate queries.
     */
    public void request(NetRequestCallback<NGetOnlineStatus> callback) {
        NetApiProvider.getInstance().getRequester().sendRequest(
                new NetRequestParam.Builder()
                        .setHost(CommonParams.getHost())
                        .setPath("/biz-api/v1/driver/dGetOnlineStatus/index")
                        .build(), callback);
    }

}
