/* A lookup spelling (Provider.load(service), iterated): hands on to ProviderLoader. */
package com.didichuxing.foundation.provider;

public final class Provider<S> extends ProviderLoader<S> {

    private Provider(Class<S> service) {
        super(service);
    }

    public static <S> Provider<S> load(Class<S> service) {
        return new Provider<>(service);
    }
}
