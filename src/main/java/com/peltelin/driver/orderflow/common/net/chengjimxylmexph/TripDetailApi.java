/*
 * Requests the final trip detail for an order and its travel through the shared requester. The
 * optional flags are normalised, so every request carries both is_final and for_cancel. The
 * constructors only choose the ThreadType kept in the field.
 */
package com.peltelin.driver.orderflow.common.net.chengjimxylmexph;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.orderflow.common.net.model.NTripDetailResponse;
import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

/**
 * [行程详情 - 网络服务]
 */
public final class TripDetailApi {

    private final ThreadType threadType;

    public TripDetailApi() {
        this(ThreadType.MAIN);
    }

    TripDetailApi(ThreadType threadType) {
        this.threadType = threadType;
    }


    /**
     * 获取订单行程详情
     * isFinal 为空时按 "0" 传
     */
    public void getOrderFinalDetail(@NonNull String orderId, @NonNull String travelId,
                                    @NonNull String isFinal, boolean forCancel, NetRequestCallback<NTripDetailResponse> callback) {
        // The builder is kept in a local variable instead of being chained straight to build()
        // because the two flags below are added conditionally before the request is built.
        NetRequestParam.Builder builder = new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dGetOrderFinalDetail/index")
                .addParam("oid", orderId).addParam("travel_id", travelId);

        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the default.
        if (!TextUtils.isEmpty(isFinal)) {
            builder.addParam("is_final", isFinal);
        } else {
            builder.addParam("is_final", "0");
        }

        // The boolean becomes an integer flag, so forCancel true sends for_cancel=1 and false
        // sends for_cancel=0.
        if (forCancel) {
            builder.addParam("for_cancel", 1);
        } else {
            builder.addParam("for_cancel", 0);
        }

        NetApiProvider.getInstance().getRequester().sendRequest(builder.build(), callback);
    }
}
