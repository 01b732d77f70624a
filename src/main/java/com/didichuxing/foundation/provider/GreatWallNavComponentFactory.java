/*
 * Factory that ServiceRegistry uses for RemoteComponentLoader, the second ComponentLoader provider
 * after LocalComponentLoader; call forwards to create, so every call constructs a separate loader.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class GreatWallNavComponentFactory implements Callable<com.didi.greatwall.frame.component.remote.RemoteComponentLoader> {
    @Override
    public  com.didi.greatwall.frame.component.remote.RemoteComponentLoader call() throws Exception {
        return create();
    }

    public  com.didi.greatwall.frame.component.remote.RemoteComponentLoader create() throws Exception {
        return new com.didi.greatwall.frame.component.remote.RemoteComponentLoader();
    }
}
