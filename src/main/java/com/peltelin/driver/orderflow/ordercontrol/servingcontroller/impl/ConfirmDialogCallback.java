/*
 * Connects the retry page from showRoutePlanDialog to the controller. Accepting asks for a new
 * route plan with type 2 and flag true. Refusing does nothing.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import com.peltelin.driver.sdk.app.PageInterceptor;
import com.peltelin.driver.tnet.NBaseResponse;

class ConfirmDialogCallback implements PageInterceptor.Callback {
    final CarpoolServingController controller;

    ConfirmDialogCallback(CarpoolServingController carpoolController) {
        this.controller = carpoolController;
    }

    @Override
    public void onAccess(String orderId, NBaseResponse response, String message) {
        this.controller.queryRoutePlan(2, true);
    }

    @Override
    public void onRefuse(String orderId, NBaseResponse response, String message) {
    }
}
