/*
 * Access callback for CarpoolServingController2. When access is granted, it re-plans through
 * chooseOrderByRoutePlan with 2 and true; a refusal is ignored.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import com.peltelin.driver.sdk.app.PageInterceptor;
import com.peltelin.driver.tnet.NBaseResponse;

class ServingAccessCallback implements PageInterceptor.Callback {
    final CarpoolServingController2 controller;

    ServingAccessCallback(CarpoolServingController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onAccess(String orderId, NBaseResponse source, String tag) {
        controller.chooseOrderByRoutePlan(2, true);
    }

    @Override
    public void onRefuse(String orderId, NBaseResponse source, String tag) {
    }
}
