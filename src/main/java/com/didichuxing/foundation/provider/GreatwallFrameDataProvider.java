/*
 * A Callable factory: each call builds a new DataComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.base.DataComponent;

import java.util.concurrent.Callable;

final class GreatwallFrameDataProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public DataComponent create() throws Exception{
        return new DataComponent();
    }
}
