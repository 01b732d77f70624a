/*
 * The one loader over ServiceRegistry: load(service) lists the provider classes registered for a
 * service, in registration order, and builds each through its registered factory. get() gives the
 * first provider or null when none is registered; iterating builds every provider. Each call to
 * get() or iterator() builds new instances, so callers that want one instance keep it themselves.
 * The other lookup spellings (Provider, spi.ProviderManager, spi.ProviderFactory,
 * spi.ServiceLoader and chengjizcocqdp.chengjimxylmexph_2) all hand on to this class.
 */
package com.didichuxing.foundation.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProviderLoader<S> implements Iterable<S> {

    private final Class<S> service;

    protected ProviderLoader(Class<S> service) {
        this.service = service;
    }

    public static <S> ProviderLoader<S> load(Class<S> service) {
        return new ProviderLoader<>(service);
    }

    public S get() {
        for (Class<? extends S> provider : ServiceRegistry.getProviders(service)) {
            return create(provider);
        }
        return null;
    }

    @Override
    public Iterator<S> iterator() {
        List<S> instances = new ArrayList<>();
        for (Class<? extends S> provider : ServiceRegistry.getProviders(service)) {
            instances.add(create(provider));
        }
        return instances.iterator();
    }

    private S create(Class<? extends S> provider) {
        try {
            return service.cast(ServiceRegistry.<S>newInstance(provider));
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + provider.getName() + " for " + service.getName(), e);
        }
    }
}
