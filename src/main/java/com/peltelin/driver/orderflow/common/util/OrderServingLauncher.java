/*
 * Static entry points that open order screens and start the running order fetch. fetchRunningOrder
 * clears the broad order active flag, sets launching and sends the request, whose reply goes to
 * RunningOrderCallback. sendRunningOrderResult broadcasts an integer result under a fixed action.
 * The detail openers build an intent with either an order id or a travel id and business type and
 * hand it to FlowServingOrderUtils.fetchOrderDetail with the chosen scene.
 */
package com.peltelin.driver.orderflow.common.util;

import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.broadorder.dispatch.filter.FeatureSwitchFilter;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.orderflow.common.util.OrderFlowHelperImpl;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;

public final class OrderServingLauncher {
    /**
     * Set to true when a running order fetch starts; nothing in this class sets it back.
     */
    public static boolean launching = false;

    /**
     * Package private, so only code in this package can broadcast the result.
     */
    static void sendRunningOrderResult(int i) {
        Intent intent = new Intent("action_running_order_result");
        intent.putExtra("param_running_order_result", i);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    public static void fetchRunningOrder() {
        FeatureSwitchFilter.enabled = false;
        launching = true;
        new OrderNetApi().getRunningOrder(new RunningOrderCallback());
    }

    /**
     * An empty order id is ignored and no screen opens.
     */
    public static void openOrderDetail(String str, FlowServingOrderUtils.OrderDetailScene orderDetailScene) {
        if (!StringUtils.isEmpty(str)) {
            Intent intent = new Intent();
            intent.putExtra("params_oid", str);
            FlowServingOrderUtils.fetchOrderDetail(intent, null, orderDetailScene);
        }
    }

    /**
     * Unlike the order id overload, the travel id is not checked for emptiness.
     */
    public static void openOrderDetail(String str, int i, FlowServingOrderUtils.OrderDetailScene orderDetailScene) {
        Intent intent = new Intent();
        intent.putExtra("params_travel_id", str);
        intent.putExtra("params_business_type", i);
        FlowServingOrderUtils.fetchOrderDetail(intent, null, orderDetailScene);
    }

    public static void openStationTravelPage(String str) {
        // Falls back to the application's current context when no activity is on top.
        Context topActivity = RawActivity.getTopActivity();
        if (topActivity == null) {
            topActivity = DriverApplication.getInstance().getContext();
        }
        Intent intent = new Intent();
        intent.setFlags(268435456);
        intent.putExtra("params_order_serving_type", "station_travel_page");
        intent.putExtra("params_travel_id", str);
        // The target class name is resolved from the service action.
        intent.setClassName(DriverApplication.getInstance().getContext(), OrderFlowHelperImpl.resolveActivity("driver.intent.action.go.to.service", OrderServingActivity.class));
        // Any failure to start the activity is swallowed, so the caller gets no sign that the page
        // did not open.
        try {
            topActivity.startActivity(intent);
        } catch (Throwable unused) {
        }
    }

    private OrderServingLauncher() {
    }
}
