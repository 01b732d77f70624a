/*
 * Forwards the argument-free onEvent to an AppEventListener resolved once from the
 * chengjimxylmexph_2 lookup, through a lazily built singleton; when no listener is found, events
 * are dropped.
 */
package com.peltelin.driver.sdk.app;

public final class AppEventProxy implements AppEventListener {
    private final AppEventListener delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(AppEventListener.class).chengjimxylmexph();

    private AppEventProxy() {
    }

    public static final AppEventProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void onEvent() {
        if (delegate != null) {
            delegate.onEvent();
        }
    }

    private static final class Holder {
        static final AppEventProxy INSTANCE = new AppEventProxy();
    }
}
