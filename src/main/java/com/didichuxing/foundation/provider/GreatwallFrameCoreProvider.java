/*
 * A Callable factory: each call builds a new CoreComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.core.CoreComponent;

import java.util.concurrent.Callable;

final class GreatwallFrameCoreProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public CoreComponent create() throws Exception{
        return new CoreComponent();
    }
}
