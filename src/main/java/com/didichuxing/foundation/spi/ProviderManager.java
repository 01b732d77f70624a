/* A lookup spelling (ProviderManager.load(service).get()): hands on to ProviderLoader. */
package com.didichuxing.foundation.spi;

import com.didichuxing.foundation.provider.ProviderLoader;

public final class ProviderManager {

    private ProviderManager() {
    }

    public static <S> ProviderLoader<S> load(Class<S> service) {
        return ProviderLoader.load(service);
    }
}
