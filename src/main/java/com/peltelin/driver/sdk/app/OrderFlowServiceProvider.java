/*
 * Service of the order flow: opens the order or station page for a fetched order, and reacts to
 * order pushes received or cleared while the page is not in front.
 */
package com.peltelin.driver.sdk.app;

import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;

public interface OrderFlowServiceProvider {

    void navigate(NOrderInfo order, Intent intent, FlowServingOrderUtils.OrderDetailScene scene);

    void navigate(OrderDetailResponse.StationData data, Intent intent, FlowServingOrderUtils.OrderDetailScene scene);

    void onPushReceived(String s, Bundle bundle);

    void onPushCleared(String s, Bundle bundle);
}
