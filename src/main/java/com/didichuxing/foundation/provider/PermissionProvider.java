/*
 * A Callable factory: each call builds a fresh PermissionServiceImpl through create and returns it
 * as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.permission.PermissionServiceImpl;

import java.util.concurrent.Callable;

final class PermissionProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public PermissionServiceImpl create() throws Exception{
        return new PermissionServiceImpl();
    }
}
