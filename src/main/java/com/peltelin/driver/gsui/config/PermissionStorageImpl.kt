/*
 * Adapts a named key-value store from KvStorageProxy to the permission service's storage
 * interface. Reads are delegated straight through, and each write goes through its own editor.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig

/**
 * key-value 存储接口
 */
internal class PermissionStorageImpl(storageName: String) : PermissionServiceInitConfig.PermissionStorage {

    /**
     * Created once at construction; getStorage exposes this same instance for direct use outside
     * the permission interface.
     */
    private val storage: KvStorage.Store = KvStorageProxy.getInstance().getStore(storageName)

    fun getStorage(): KvStorage.Store {
        return storage
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return storage.getBoolean(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return storage.getString(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        // Each put opens a fresh editor and applies just that one key.
        storage.edit().putBoolean(key, value).commit(null)
    }

    override fun putString(key: String, value: String?) {
        storage.edit().putString(key, value).commit(null)
    }

}
