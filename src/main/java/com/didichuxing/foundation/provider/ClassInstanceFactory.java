/*
 * The factory ServiceRegistry.register(service, provider) stores: it builds the provider through its
 * no-argument constructor.
 */
package com.didichuxing.foundation.provider;

import java.lang.reflect.Constructor;
import java.util.concurrent.Callable;

final class ClassInstanceFactory<P> implements Callable<P> {

    private final Class<P> providerClass;

    ClassInstanceFactory(Class<P> providerClass) {
        this.providerClass = providerClass;
    }

    @Override
    public P call() throws Exception {
        Constructor<P> constructor = providerClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
