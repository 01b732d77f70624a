/*
 * Builds gsui.ActivityRouterImpl, the app's ActivityRouter, which ActivityRouterProxy looks up;
 * call forwards to create.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.gsui.ActivityRouterImpl;

import java.util.concurrent.Callable;

final class ActivityRouterFactory implements Callable<ActivityRouterImpl> {
    @Override
    public ActivityRouterImpl call() throws Exception {
        return create();
    }

    public ActivityRouterImpl create() throws Exception {
        return new ActivityRouterImpl();
    }
}
