/*
 * Exposes one shared AppStatusSource that forwards to an implementation looked up once, when the
 * Holder first builds the instance.
 */
package com.peltelin.driver.sdk.app;

public final class AppStatusProxy implements AppStatusSource {
    private final AppStatusSource delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(AppStatusSource.class).chengjimxylmexph();

    private AppStatusProxy() {
    }

    public static final AppStatusProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final boolean isForeground() {
        // With no implementation found, the app is reported as not in the foreground.
        return delegate != null && delegate.isForeground();
    }

    /** The broadcast order filter's name for the source's isBlocking. */
    public final boolean isFilteredByApp() {
        return delegate != null && delegate.isBlocking();
    }

    private static final class Holder {
        static final AppStatusProxy INSTANCE = new AppStatusProxy();
    }
}
