/*
 * A Callable factory: each call builds a new ProgressComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.progress.ProgressComponent;

import java.util.concurrent.Callable;

final class ProgressProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public ProgressComponent create() throws Exception{
        return new ProgressComponent();
    }
}
