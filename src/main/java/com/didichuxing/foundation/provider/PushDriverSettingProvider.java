/*
 * A Callable factory: each call builds a new PushDriverSetting through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.push.PushDriverSetting;

import java.util.concurrent.Callable;

final class PushDriverSettingProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public PushDriverSetting create() throws Exception{
        return new PushDriverSetting();
    }
}
