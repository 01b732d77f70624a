/*
 * Exposes one process-wide KvStorage that forwards to an implementation loaded through
 * ProviderManager when the instance is first created. If no implementation is loaded, init does
 * nothing and both getStore overloads return null.
 */
package com.didi.sdk.foundation.core.kvstorage.api;

import com.didichuxing.foundation.spi.ProviderManager;

public final class KvStorageProxy implements KvStorage {
    private final KvStorage delegate;

    private KvStorageProxy() {
        delegate = (KvStorage) ProviderManager.load(KvStorage.class).get();
    }

    /**
     * The holder class is initialized only on the first getInstance, and the JVM runs that
     * initialization once, even across threads.
     */
    private static final class Holder {
        static final KvStorageProxy INSTANCE = new KvStorageProxy();
    }

    public static final KvStorageProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void init(Config2 config) {
        if (delegate != null) {
            delegate.init(config);
        }
    }

    @Override
    public final Store getStore(String name) {
        return delegate != null ? delegate.getStore(name) : null;
    }

    @Override
    public final Store getStore(String name, boolean secondMode) {
        return delegate != null ? delegate.getStore(name, secondMode) : null;
    }
}
