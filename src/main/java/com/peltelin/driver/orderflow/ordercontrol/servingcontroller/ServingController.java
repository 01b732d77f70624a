/*
 * Serving controller contract: start and stop serving, accept intents, and report the current
 * order state.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller;

import android.content.Intent;

import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;

public interface ServingController {
    void startServing();

    void stopServing();

    void handleIntent(Intent intent);

    OrderState getOrderState();
}
