/*
 * Backs the location service's local storage with a KvStorageProxy store named by key,
 * reading and writing string values.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback

/**
 * LocationService 模块的本地存储适配器实现。
 */
class LocalStoreAdapter(val key: String) : LocationServiceInitCallback.LocalStore {

    /**
     * Opened lazily, so the proxy is only reached when a value is first read or written.
     */
    private val store: KvStorage.Store by lazy { KvStorageProxy.getInstance().getStore(key, false) }

    override fun get(key: String): String? {
        return store.getString(key, null)
    }

    override fun put(key: String, value: String?) {
        // Commit is passed null, so no completion callback is received.
        store.edit().putString(key, value).commit(null)
    }
}
