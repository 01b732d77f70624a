/*
 * A Callable factory: each call builds a new KVStorageServiceProviderImpl, the KvStorage service
 * named in ServiceRegistry.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.kvstorage.KVStorageServiceProviderImpl;

import java.util.concurrent.Callable;

final class KvStorageFactory implements Callable<KVStorageServiceProviderImpl> {

    @Override
    public KVStorageServiceProviderImpl call() throws Exception {
        return new KVStorageServiceProviderImpl();
    }
}
