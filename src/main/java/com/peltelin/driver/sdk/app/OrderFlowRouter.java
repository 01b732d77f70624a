/*
 * Declares order-flow navigation: handing an order or a station order to its serving flow along
 * with an Intent and a scene, and opening or replacing pages named by a uri with optional extras.
 */
package com.peltelin.driver.sdk.app;

import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjizcocqdp
public interface OrderFlowRouter {

    void dispatchOrderServing(final NOrderInfo nOrderInfo, final Intent intent, final FlowServingOrderUtils.OrderDetailScene scene);

    /**
     * Takes the station data from an order detail response instead of a full order info object.
     */
    void dispatchStationOrder(final OrderDetailResponse.StationData stationData, final Intent intent, final FlowServingOrderUtils.OrderDetailScene scene);

    /**
     * 打开界面
     */
    void startOrderPage(String uri, Bundle extras);

    /**
     * 替换界面
     */
    void replacePage(String uri, Bundle extras);
}
