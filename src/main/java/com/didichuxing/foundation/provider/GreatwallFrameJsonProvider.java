/*
 * A Callable factory: each call builds a new JsonComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.base.JsonComponent;

import java.util.concurrent.Callable;

final class GreatwallFrameJsonProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public JsonComponent create() throws Exception{
        return new JsonComponent();
    }
}
