/*
 * Builds driver-side requests for scene messages, order cards and seat information and hands each
 * one to the shared requester from NetApiProvider, so results arrive on the caller's
 * NetRequestCallback. Every method works the same way: it starts a NetRequestParam from the common
 * host, sets a fixed path, adds the order id under "oid" plus its own parameters, then sends
 * the request. The methods keep no per-call state and need no particular call order.
 */
package com.peltelin.driver.orderflow.common.net.chengjimxylmexph;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.model.SeatResponse;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;
import com.peltelin.driver.orderflow.common.net.model.NOrderCardResponse;
import com.peltelin.driver.orderflow.common.net.model.NSeatIndexResponse;
import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

public class SceneApi {

    private final ThreadType threadType;

    /**
     * The public constructor delegates with ThreadType.MAIN, while the package-private one lets
     * code in this package choose another ThreadType.
     */
    public SceneApi() {
        this(ThreadType.MAIN);
    }

    SceneApi(ThreadType threadType) {
        this.threadType = threadType;
    }

    /**
     * Sends the order id together with the integer type, and the callback receives the response
     * parsed as MsgBoxData.
     */
    public void getSceneMsg(final int type, final @NonNull String oid,
                            final NetRequestCallback<MsgBoxData> callback) {
        NetRequestParam param = new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dGetSceneMsg/index")
                .addParam("oid", oid)
                .addParam("type", type).build();
        NetApiProvider.getInstance().getRequester().sendRequest(param, callback);
    }

    //获取订单卡片接口
    public void getOrderCard(final String oid, final String oids, int token_type,
                             @NonNull String pushToken, final NetRequestCallback<NOrderCardResponse> callback) {
        // Sends oid, the oids string and the push token, and always adds is_assign set to true, so
        // every order-card request from here is flagged that way.
        NetRequestParam param = new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/hermes/dOrderCard/index")
                .addParam("oid", oid).addParam("oids", oids).addParam("push_token", pushToken)
                .addParam("is_assign", true).build();
        NetApiProvider.getInstance().getRequester().sendRequest(param, callback);
    }

    //获取座位信息
    public void getSeatInfo(@NonNull String orderId,
                            final NetRequestCallback<NSeatIndexResponse> callback) {
        // Keyed by the order id alone, and the callback receives NSeatIndexResponse.
        final NetRequestParam param = new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dGetSeatInfo/index")
                .addParam("oid", orderId)
                .build();
        NetApiProvider.getInstance().getRequester().sendRequest(param, callback);
    }

    public void saveSeatInfo(@NonNull String passengerCount,
                             @NonNull String orderId, final NetRequestCallback<SeatResponse> callback) {
        // The passenger count is passed through as the caller's string under passenger_count, next
        // to oid, and the reply is parsed as SeatResponse.
        final NetRequestParam param = new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dSaveSeatInfo/index")
                .addParam("oid", orderId)
                .addParam("passenger_count", passengerCount)
                .build();
        NetApiProvider.getInstance().getRequester().sendRequest(param, callback);
    }

}
