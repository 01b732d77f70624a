/*
 * A Callable factory: each call builds a fresh DriverNavTtsPlayer through create, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.navtts.DriverNavTtsPlayer;

import java.util.concurrent.Callable;

final class DriverNavTtsPlayerFactory implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public DriverNavTtsPlayer create() throws Exception {
        return new DriverNavTtsPlayer();
    }
}
