/* A lookup spelling (ServiceLoader.load(service), iterated): hands on to ProviderLoader. */
package com.didichuxing.foundation.spi;

import com.didichuxing.foundation.provider.ProviderLoader;

public final class ServiceLoader {

    private ServiceLoader() {
    }

    public static <S> ProviderLoader<S> load(Class<S> service) {
        return ProviderLoader.load(service);
    }
}
