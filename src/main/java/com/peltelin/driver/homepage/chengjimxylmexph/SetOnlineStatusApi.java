/*
 * Sets the driver's online status on the host given by CommonParams, sending one online_status
 * parameter to a fixed path. The reply arrives as an NBaseResponse through the caller's callback.
 * The thread type defaults to MAIN.
 */
package com.peltelin.driver.homepage.chengjimxylmexph;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

/**
 * 主页设置在线状态接口Api
 */
public class SetOnlineStatusApi {

    private final ThreadType threadType;

    public SetOnlineStatusApi() {
        this(ThreadType.MAIN);
    }

    SetOnlineStatusApi(ThreadType threadType) {
        this.threadType = threadType;
    }

    /**
     * OnlineStatusManager passes 1 to go online and 0 to go offline; this method passes any other
     * int through unchanged.
     */
    public void request(int status, NetRequestCallback<NBaseResponse> callback) {
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dSetOnlineStatus/index")
                .addParam("online_status", status)
                .build(), callback);
    }

}
