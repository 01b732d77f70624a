/*
 * Forwards screen Intent creation and screen identification to an ActivityRouter resolved once
 * from the chengjimxylmexph_2 lookup, through one instance built lazily by the Holder class. When
 * none is found, the create methods return null and the is checks return false, so callers must
 * handle a null Intent before starting it.
 */
package com.peltelin.driver.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityRouterProxy implements ActivityRouter {
    private final ActivityRouter delegate = com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph_2.chengjimxylmexph(ActivityRouter.class).chengjimxylmexph();

    private ActivityRouterProxy() {
    }

    public static final ActivityRouterProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null rather than throwing when no router exists; the settings and trip-end variants
     * behave the same way.
     */
    @Override
    public final Intent createLoginIntent(Context context) {
        return delegate != null ? delegate.createLoginIntent(context) : null;
    }

    @Override
    public final Intent createSettingsIntent(Context context) {
        return delegate != null ? delegate.createSettingsIntent(context) : null;
    }

    @Override
    public final Intent createTripEndIntent(Context context) {
        return delegate != null ? delegate.createTripEndIntent(context) : null;
    }

    @Override
    public final boolean isStartActivity(Activity activity) {
        return delegate != null && delegate.isStartActivity(activity);
    }

    @Override
    public final boolean isLoginActivity(Activity activity) {
        return delegate != null && delegate.isLoginActivity(activity);
    }

    @Override
    public final boolean isSettingsActivity(Activity activity) {
        return delegate != null && delegate.isSettingsActivity(activity);
    }

    private static final class Holder {
        static final ActivityRouterProxy INSTANCE = new ActivityRouterProxy();
    }
}
