/*
 * A Callable factory: each call builds a new PushInitedListener through create and returns it as
 * an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.push.PushInitedListener;

import java.util.concurrent.Callable;

final class PushInitedListenerProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public PushInitedListener create() throws Exception{
        return new PushInitedListener();
    }
}
