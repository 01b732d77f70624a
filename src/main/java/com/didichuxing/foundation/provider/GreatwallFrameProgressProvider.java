/*
 * A Callable factory: each call builds a new FlowComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.flow.FlowComponent;

import java.util.concurrent.Callable;

final class GreatwallFrameProgressProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public FlowComponent create() throws Exception{
        return new FlowComponent();
    }
}
