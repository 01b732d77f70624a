/*
 * A Callable factory: each call builds a fresh LocationServiceProviderImpl through create and
 * returns it as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.location.LocationServiceProviderImpl;

import java.util.concurrent.Callable;

final class LocationProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public LocationServiceProviderImpl create() throws Exception{
        return new LocationServiceProviderImpl();
    }
}
