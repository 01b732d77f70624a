/*
 * A Callable factory: each call builds a new DiFaceComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didichuxing.diface.component.DiFaceComponent;

import java.util.concurrent.Callable;

final class DiFaceProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public DiFaceComponent create() throws Exception{
        return new DiFaceComponent();
    }
}
