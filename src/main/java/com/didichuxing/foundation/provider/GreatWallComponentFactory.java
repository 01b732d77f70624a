/*
 * Factory that ServiceRegistry runs for TrackHook under ComponentHook; call delegates to create,
 * which builds a new TrackHook every time it runs.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class GreatWallComponentFactory implements Callable<com.didi.greatwall.frame.component.hook.TrackHook> {
    @Override
    public  com.didi.greatwall.frame.component.hook.TrackHook call() throws Exception {
        return create();
    }

    public  com.didi.greatwall.frame.component.hook.TrackHook create() throws Exception {
        return new com.didi.greatwall.frame.component.hook.TrackHook();
    }
}
