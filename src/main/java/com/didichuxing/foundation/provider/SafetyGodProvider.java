/*
 * A Callable factory: each call builds a new SafetyGodComponent through create and returns it as
 * an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.safety.god.component.SafetyGodComponent;

import java.util.concurrent.Callable;

final class SafetyGodProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public SafetyGodComponent create() throws Exception{
        return new SafetyGodComponent();
    }
}
