/*
 * Bottom-bar action callback that reads the current order and asks its NormalCarPoolViewController
 * to create or refresh the seat-change component with it.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph.ActionCallback;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;

class OrderInfoRefreshCallback implements ActionCallback {

    final NormalCarPoolViewController controller;

    OrderInfoRefreshCallback(NormalCarPoolViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction() {
        NOrderInfo orderInfo = null;
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
            controller.refreshSeatComponent(orderInfo);
        } catch (Exception e) {
        }
    }
}
