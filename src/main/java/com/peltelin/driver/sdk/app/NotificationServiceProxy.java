/*
 * Provides one lazily created NotificationServiceProvider that forwards state updates to an
 * implementation resolved once from the chengjimxylmexph_2 lookup keyed by that interface.
 */
package com.peltelin.driver.sdk.app;

import android.app.Service;

public final class NotificationServiceProxy implements NotificationServiceProvider {
    private final NotificationServiceProvider delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(NotificationServiceProvider.class).chengjimxylmexph();

    private NotificationServiceProxy() {
    }

    public static final NotificationServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void updateState(Service service, State state) {
        // If the lookup found nothing, the update is dropped without error.
        if (delegate != null) {
            delegate.updateState(service, state);
        }
    }

    private static final class Holder {
        static final NotificationServiceProxy INSTANCE = new NotificationServiceProxy();
    }
}
