/*
 * A Callable factory: each call builds a new SdkComponent through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.greatwall.frame.component.sdk.SdkComponent;

import java.util.concurrent.Callable;

final class GreatwallFrameSdkProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public SdkComponent create() throws Exception{
        return new SdkComponent();
    }
}
