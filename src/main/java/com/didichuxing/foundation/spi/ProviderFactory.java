/* A lookup spelling (getProvider(service).get() or create(service).get()): hands on to ProviderLoader. */
package com.didichuxing.foundation.spi;

import com.didichuxing.foundation.provider.ProviderLoader;

public final class ProviderFactory {

    private ProviderFactory() {
    }

    public static <S> ProviderLoader<S> getProvider(Class<S> service) {
        return ProviderLoader.load(service);
    }

    public static <S> ProviderLoader<S> create(Class<S> service) {
        return ProviderLoader.load(service);
    }
}
