/*
 * A Callable factory: each call builds a new HelperComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.base.HelperComponent;

import java.util.concurrent.Callable;

final class GreatwallFrameHelperProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public HelperComponent create() throws Exception{
        return new HelperComponent();
    }
}
