/*
 * Sends the driver status check request and passes the StateDetectResult reply to the caller's
 * callback; the class keeps no state, so each call is its own request.
 */
package com.peltelin.driver.gsui.chengjimxylmexph;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.gsui.statedetected.StateDetectResult;
import com.peltelin.driver.util.CommonParams;

/**
 * 司机状态 API
 * <p>
 * 接口：/biz-api/v1/driver/dCheckDriverStatus/index
 */
public class DriverStatusApi {

    /**
     * 查询司机状态
     *
     * @param callback 回调，返回 {@link StateDetectResult}
     */
    public void checkDriverStatus(NetRequestCallback<StateDetectResult> callback) {
        // Only the common parameters and the path are set, so no per-call data is added, and the
        // result comes back through the callback rather than a return value.
        NetApiProvider.getInstance().getApi().request(
                new NetRequestParam.Builder()
                        .setCommonParams(CommonParams.getInstance())
                        .setPath("/biz-api/v1/driver/dCheckDriverStatus/index")
                        .build(),
                callback
        );
    }
}
