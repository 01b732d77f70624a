/*
 * Decides from app state and the activity on top whether an incoming broadcast order is dropped;
 * true means drop, as the logs show. A null order and having no top activity both let the order
 * through. An app-level filter or a disallowed top activity drops it. On a blocking activity, the
 * order can pass only if it and the cached current order are both carpool orders and the top
 * activity is the settings screen.
 */
package com.peltelin.driver.broadorder.dispatch.filter;

import android.content.ComponentName;
import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.BroadOrderPolicy;
import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.OrderFilter;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.ActivityRouterProxy;
import com.peltelin.driver.sdk.app.AppStatusProxy;

public class OrderContextFilter implements OrderFilter<BroadOrder> {
    @Override
    public boolean accept(BroadOrder o) {
        // A null order is let through rather than dropped.
        if (o == null) {
            return false;
        }

        // An app-level filter takes priority over every activity check.
        if (AppStatusProxy.getInstance().isFilteredByApp()) {
            LoggerFacade.getInstance().info("OrderComing  discard order app add filter order");
            return true;
        }

        BaseRawActivity topActivity = BaseRawActivity.getTopActivity();
        if (null != topActivity) {
            if (!BroadOrderPolicy.getInstance().allowsOrder(topActivity)) {
                LoggerFacade.getInstance().info("OrderComing BaseRawActivity discard order" + topActivity.getClass().getName());
                return true;
            }

            NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
            // Only blocking activities go through the carpool checks below; any other allowed
            // activity lets the order through.
            if (BroadOrderPolicy.getInstance().isBlockingActivity(topActivity)) {
                // When there is no current order, orderId stays null and is passed to getOrder as
                // is.
                String orderId = null;
                if (currentOrder != null) {
                    orderId = currentOrder.mOrderId;
                }
                NOrderInfo lastOrder = OrderCache.getInstance().getOrder(orderId);
                if (lastOrder == null) {
                    return true;
                }

                // A cached order that is not carpool always drops the new order.
                if (0 == lastOrder.mIsCarPool) {
                    return true;
                }

                DriverApplication context = DriverApplication.getInstance();
                Intent intent = ActivityRouterProxy.getInstance().createSettingsIntent(context);
                ComponentName component = intent.getComponent();
                // Compares the top activity's class with the component of the settings intent
                // built by the router.
                boolean b = new ComponentName(context, topActivity.getClass()).equals(component);
                // Example: new order carpool 1 and cached order carpool 1 gives false, so the
                // order passes. A new order with 0 or 2, or a value that differs from the cached
                // one, is dropped.
                if (b) {
                    //相同顺风单不过滤
                    return !isCarpoolFlag(o.mIsCarpoll) || o.mIsCarpoll != lastOrder.mIsCarPool;
                } else {
                    return true;
                }
            }
            return false;
        } else {
            // With no top activity, the order is let through.
            LoggerFacade.getInstance().info("OrderComing Should not be reached");
            return false;
        }
    }

    private boolean isCarpoolFlag(int value) {
        return value == 1;
    }

    @Override
    public ReportFilterModel buildModel() {
        return null;
    }
}
