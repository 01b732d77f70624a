/*
 * Application lifecycle hook, registered for AppLifecycleCallbacks with priority -1, whose only
 * work is starting background services on create: the location and config refresh, the image
 * loader warm-up, and the quality monitor once the toggles are ready.
 */
package com.peltelin.driver.sdk;

import com.didichuxing.foundation.service.annotation.ServiceProvider;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;

@ServiceProvider(service = AppLifecycleCallbacks.class, priority = -1)
public class ExtendedApplicationLifecycleListener extends AbstractApplicationLifecycleListener {

    @Override
    public void onCreate(AppInfoProvider appInfoProvider) {
        // Handed to the shared background executor rather than run inline in onCreate.
        BackgroundExecutor.getInstance().execute(
                new ServiceStartTask(this));
        BackgroundExecutor.getInstance().execute(new GlideWarmupTask(appInfoProvider));
        new QualityMonitorInitializer(appInfoProvider);
    }
}
