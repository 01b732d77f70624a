/*
 * A Callable factory: each call builds a fresh TrackServiceProviderImpl through create and returns
 * it as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.tracker.TrackServiceProviderImpl;

import java.util.concurrent.Callable;

final class TrackerProvider implements Callable {
    @Override
    public Object call() throws Exception {
        return create();
    }

    public TrackServiceProviderImpl create() throws Exception{
        return new TrackServiceProviderImpl();
    }
}
