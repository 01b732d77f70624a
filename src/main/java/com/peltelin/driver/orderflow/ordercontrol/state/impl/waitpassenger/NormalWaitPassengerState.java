/*
 * Concrete wait-passenger state that only adds log lines around the base enter and exit; the enter
 * log runs even when the base returns early because there is no current order.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger;

import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

/**
 * 等过状态，页面
 */
public class NormalWaitPassengerState extends BaseWaitPassengerState {

    @Override
    public void onEnter(Bundle args) {
        super.onEnter(args);
        LoggerFacade.getInstance().info("NormalWaitPassengerState enter");
    }

    @Override
    public void onExit() {
        super.onExit();
        LoggerFacade.getInstance().info("NormalWaitPassengerState exit");
    }

}
