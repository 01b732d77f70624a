/*
 * A lookup spelling: chengjimxylmexph(service) loads, chengjimxylmexph() gives the first provider or
 * null, and iterating gives them all. Hands on to ProviderLoader.
 */
package com.didichuxing.foundation.chengjizcocqdp;

import com.didichuxing.foundation.provider.ProviderLoader;
import java.util.Iterator;

public final class chengjimxylmexph_2<S> implements Iterable<S> {

    private final ProviderLoader<S> loader;

    private chengjimxylmexph_2(Class<S> service) {
        loader = ProviderLoader.load(service);
    }

    public static <S> chengjimxylmexph_2<S> chengjimxylmexph(Class<S> service) {
        return new chengjimxylmexph_2<>(service);
    }

    public S chengjimxylmexph() {
        return loader.get();
    }

    @Override
    public Iterator<S> iterator() {
        return loader.iterator();
    }
}
