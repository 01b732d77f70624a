/*
 * Runnable handed to TaskExecutor by PushOrderReceiver.onOrder, so that gathering device
 * environment details stays off the caller's path. It logs that information and catches any
 * exception, logging its message instead of letting it reach the executor. The owner field is
 * stored but never read here.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.DeviceUtils;

class EnvironmentLogTask implements Runnable {

    final PushOrderReceiver owner;

    EnvironmentLogTask(PushOrderReceiver owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        // Any exception from gathering the environment info is caught and logged, so a failure
        // here never interrupts the push handling that scheduled the task.
        try {
            LoggerFacade.getInstance()
                    .info("PushReceiveOrderProImpl-write current Environment message: " + DeviceUtils.getEnvironmentInfo(DriverApplication.getApplication()));
        } catch (Exception e) {
            LoggerFacade.getInstance().info("write memory message fail: " + e.getMessage());
        }
    }
}
