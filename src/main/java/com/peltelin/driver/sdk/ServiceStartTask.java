/*
 * Background job that has DriverLocationManager take a fix and then refreshes the server config
 * (ConfigFacade), in that order; the listener field is held but not read.
 */
package com.peltelin.driver.sdk;

import com.didi.sdk.foundation.core.location.manager.DriverLocationManager;
import com.peltelin.driver.config.ConfigFacade;

class ServiceStartTask implements Runnable {

    final ExtendedApplicationLifecycleListener listener;

    ServiceStartTask(ExtendedApplicationLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DriverLocationManager.getInstance().requestLocationOnce();
        ConfigFacade.getInstance().refresh();
    }
}
