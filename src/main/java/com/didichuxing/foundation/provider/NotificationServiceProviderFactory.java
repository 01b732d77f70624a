/*
 * ServiceRegistry's factory for the NotificationServiceProvider, ForegroundNotificationProvider,
 * which keeps the foreground service's notification in step with the push link.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class NotificationServiceProviderFactory implements Callable<com.peltelin.driver.push.ForegroundNotificationProvider> {
    @Override
    public com.peltelin.driver.push.ForegroundNotificationProvider call() throws Exception {
        return create();
    }

    public com.peltelin.driver.push.ForegroundNotificationProvider create() throws Exception {
        return new com.peltelin.driver.push.ForegroundNotificationProvider();
    }
}
