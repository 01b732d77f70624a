/*
 * Factory for FusionApplicationLifecycleListener, the fifth AppLifecycleCallbacks provider in
 * ServiceRegistry; call forwards to create, so every call returns a separately constructed
 * listener.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.sdk.webview.FusionApplicationLifecycleListener;

import java.util.concurrent.Callable;

final class FusionLifecycleListenerFactory implements Callable<FusionApplicationLifecycleListener> {
    @Override
    public FusionApplicationLifecycleListener call() throws Exception {
        return create();
    }

    public FusionApplicationLifecycleListener create() throws Exception {
        return new FusionApplicationLifecycleListener();
    }
}
