/*
 * A Callable factory: each call builds a new BaseComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.base.BaseComponent;

import java.util.concurrent.Callable;

final class GreatwallFrameComponentProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public BaseComponent create() throws Exception{
        return new BaseComponent();
    }
}
