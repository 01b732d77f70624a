/*
 * Forwards order serving, station order and order page navigation calls to an OrderFlowRouter
 * resolved once from the chengjimxylmexph_2 lookup keyed by that interface. One shared instance is
 * created by the nested Holder on the first getInstance call, and JVM class initialization makes
 * sure concurrent first calls still build it only once. If the lookup finds nothing, every call
 * returns without effect.
 */
package com.peltelin.driver.sdk.app;

import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;

public final class OrderFlowProxy implements OrderFlowRouter {
    private final OrderFlowRouter delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(OrderFlowRouter.class).chengjimxylmexph();

    private OrderFlowProxy() {
    }

    public static final OrderFlowProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * No argument is checked here, so null order info, intent or scene reach the delegate exactly
     * as given.
     */
    @Override
    public final void dispatchOrderServing(final NOrderInfo nOrderInfo, final Intent intent, final FlowServingOrderUtils.OrderDetailScene scene) {
        if (delegate != null) {
            delegate.dispatchOrderServing(nOrderInfo, intent, scene);
        }
    }

    @Override
    public final void dispatchStationOrder(final OrderDetailResponse.StationData data, final Intent intent, final FlowServingOrderUtils.OrderDetailScene scene) {
        if (delegate != null) {
            delegate.dispatchStationOrder(data, intent, scene);
        }
    }

    @Override
    public final void startOrderPage(String uri, Bundle extras) {
        if (delegate != null) {
            delegate.startOrderPage(uri, extras);
        }
    }

    @Override
    public final void replacePage(String uri, Bundle extras) {
        if (delegate != null) {
            delegate.replacePage(uri, extras);
        }
    }

    private static final class Holder {
        static final OrderFlowProxy INSTANCE = new OrderFlowProxy();
    }
}
