/*
 * A Callable factory: each call builds a new DriverNavTtsPlayer through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.navtts.DriverNavTtsPlayer;

import java.util.concurrent.Callable;

final class DriverProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public DriverNavTtsPlayer create() throws Exception{
        return new DriverNavTtsPlayer();
    }
}
