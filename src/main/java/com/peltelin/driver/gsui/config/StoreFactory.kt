/*
 * A function object that, each time it is invoked, asks KvStorageProxy for the store under the
 * adapter's key. No reference is kept between calls.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy

internal class StoreFactory constructor(private val adapter: LocalStoreAdapter) : () -> KvStorage.Store {

    override fun invoke(): KvStorage.Store {
        return KvStorageProxy.getInstance().getStore(adapter.key)
    }
}
