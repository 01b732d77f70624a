/*
 * Declares cancel and bottom-click action strings; StatusBroadcaster turns either cancel action
 * into order state 7.
 */
package com.peltelin.driver.orderflow;

public interface OrderCancelActions {

    /**
     * 乘客取消订单
     */
    String cancelByPassengerAction = "action_order_cancel_by_passenger";

    /**
     * 司机端取消
     */
    String canceledByDriverAction = "action_order_canceled_by_driver";

    /**
     * 底部按钮的 action
     */
    String bottomClickAction = "action_order_bottom_click";
}
