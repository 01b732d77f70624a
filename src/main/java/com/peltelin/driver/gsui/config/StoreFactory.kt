/*
 * A function object that, each time it is invoked, asks KvStorageProxy for the store under the
 * adapter's key. No reference is kept between calls.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.kvstorage.api.KVStorageServiceProvider
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy

internal class StoreFactory constructor(private val adapter: LocalStoreAdapter) : () -> KVStorageServiceProvider.KVStorage {

    override fun invoke(): KVStorageServiceProvider.KVStorage {
        return KvStorageProxy.getInstance().getStore(adapter.key)
    }
}
