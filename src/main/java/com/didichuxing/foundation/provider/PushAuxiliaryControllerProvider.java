/*
 * A Callable factory: each call builds a new PushAuxiliaryController through create and returns it
 * as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.push.PushAuxiliaryController;

import java.util.concurrent.Callable;

final class PushAuxiliaryControllerProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public PushAuxiliaryController create() throws Exception{
        return new PushAuxiliaryController();
    }
}
