/*
 * Order state of type 4 that only logs on enter and exit, writing its own line before the base
 * class logs under the subclass name.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingHost;

public class SendPassengerState extends BaseState {
    @Override
    public void setServingHost(ServingHost servingController) {
        super.setServingHost(servingController);
    }

    @Override
    public void onEnter(Bundle bundle) {
        LoggerFacade.getInstance().info("SendPassengerState enter");
        super.onEnter(bundle);
    }

    @Override
    public void onExit() {
        LoggerFacade.getInstance().info("SendPassengerState exit");
        super.onExit();
    }

    @Override
    public int getStateType() {
        return 4;
    }

    /**
     * Resuming starts no request and never calls processNext.
     */
    @Override
    public void onResume(Bundle bundle) {

    }

}
