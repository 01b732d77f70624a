/*
 * Serving controller contract: start serving from an intent, stop and exit serving, and report
 * the current order state.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller;

import android.content.Intent;

import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;

public interface ServingController {
    void startServing(Intent intent);

    void stopServing();

    void exitServing();

    OrderState getOrderState();
}
