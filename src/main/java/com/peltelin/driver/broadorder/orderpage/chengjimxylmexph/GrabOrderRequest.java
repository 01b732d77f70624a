/*
 * Sends the three order calls (pull, strive and strive-status query) through the shared network
 * API. Each request is built with the common parameters plus the order id, push token and
 * is_assign flag, and its answer goes to the caller's callback.
 */
package com.peltelin.driver.broadorder.orderpage.chengjimxylmexph;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.didi.sdk.foundation.core.net.api.model.NetRequestType;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.pojo.BroadOrderModel;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

public class GrabOrderRequest {
    private final ThreadType threadType;

    public GrabOrderRequest() {
        this(ThreadType.MAIN);
    }

    GrabOrderRequest(ThreadType threadType) {
        this.threadType = threadType;
    }

    public void pullOrder(String pushToken, String oid, int pullType, int isAssign, NetRequestCallback<BroadOrderModel> callback) {
        // When both ids are empty no request is made and the callback is never called, so a caller
        // waiting on it gets nothing; one non-empty id is enough to send the request.
        if (StringUtils.isEmpty(pushToken) && StringUtils.isEmpty(oid)) {
            return;
        }
        NetApiProvider.getInstance().getApi().request(
                (new NetRequestParam.Builder()).setCommonParams(CommonParams.getInstance()).setPath("/biz-api/v1/hermes/dPullOrder/index")
                        .addParam("oid", oid).addParam("push_token", pushToken).addParam("is_assign", isAssign).build(), callback);
    }

    /**
     * broadOrder must not be null; mOid goes both as the request order id and as the oid
     * parameter, and mIsZhipaiOrder is sent as is_assign.
     */
    public void striveOrder(NetRequestCallback<String> callback, BroadOrder broadOrder) {
        NetApiProvider.getInstance().getApi().request(
                (new NetRequestParam.Builder()).setCommonParams(CommonParams.getInstance()).setPath("/biz-api/v1/hermes/dStriveOrder/index")
                        .setRequestId(broadOrder.mOid).addParam("push_token", broadOrder.mPushToken)
                        .addParam("is_assign", broadOrder.mIsZhipaiOrder).addParam("oid", broadOrder.mOid).build(), callback);
    }

    public void queryStriveStatus(NetRequestCallback<String> callback, String orderId, String pushToken, int isAssign) {
        // Only this call sets GET explicitly; the other two use the builder's default method.
        NetApiProvider.getInstance().getApi().request(
                (new NetRequestParam.Builder()).setNetRequestType(NetRequestType.GET).setCommonParams(CommonParams.getInstance())
                        .setPath("/biz-api/v1/hermes/dQueryStriveStatus/index")
                        .setRequestId(orderId).addParam("oid", orderId).addParam("push_token", pushToken).addParam("is_assign", isAssign).build(), callback);
    }
}
