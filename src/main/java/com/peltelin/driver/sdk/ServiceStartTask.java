/*
 * Background job that starts DriverLocationManager and then refreshes ConfigManager, in that
 * order; the listener field is held but not read.
 */
package com.peltelin.driver.sdk;

import com.didi.sdk.foundation.core.location.manager.DriverLocationManager;
import com.peltelin.driver.config.ConfigManager;

class ServiceStartTask implements Runnable {

    final ExtendedApplicationLifecycleListener listener;

    ServiceStartTask(ExtendedApplicationLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DriverLocationManager.getInstance().start();
        ConfigManager.getInstance().refresh();
    }
}
