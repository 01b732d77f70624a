/*
 * Seat-order variant of the wait-passenger state that keeps the parent's resume, exit and
 * begin-charge handling and only adds an info log when the state is entered and left.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger.seat;

import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.model.NOrderBeginChargeResponse;

public class SeatWaitPassengerState extends com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger.NormalWaitPassengerState {

    @Override
    public void onResume(Bundle bundle) {
        // The parent runs first, so the enter log is written only after the base state has set
        // itself up from the bundle.
        super.onResume(bundle);
        LoggerFacade.getInstance().info("SeatWaitPassengerState enter");
    }

    @Override
    public void onExit() {
        super.onExit();
        LoggerFacade.getInstance().info("SeatWaitPassengerState exit");
    }

    @Override
    protected void handleBeginChargeResponse(NOrderBeginChargeResponse response, String orderId) {
        // Passes the response and order id through unchanged, so seat orders begin charging
        // exactly as the parent does.
        super.handleBeginChargeResponse(response, orderId);
    }
}
