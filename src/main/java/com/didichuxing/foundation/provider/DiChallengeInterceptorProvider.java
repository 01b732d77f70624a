/*
 * A Callable factory: each call builds a new DiChallengeInterceptor through create and returns it
 * as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didichuxing.security.challenge.DiChallengeInterceptor;

import java.util.concurrent.Callable;

final class DiChallengeInterceptorProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public DiChallengeInterceptor create() throws Exception{
        return new DiChallengeInterceptor();
    }
}
