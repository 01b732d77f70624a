/*
 * A Callable factory: each call builds a new PushConnectionMonitor through create and returns it
 * as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.push.PushConnectionMonitor;

import java.util.concurrent.Callable;

final class PushConnectionMonitorProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public PushConnectionMonitor create() throws Exception{
        return new PushConnectionMonitor();
    }
}
