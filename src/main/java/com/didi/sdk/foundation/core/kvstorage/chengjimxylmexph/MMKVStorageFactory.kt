/*
 * Builds MMKV-backed storages. init must run once before any create call, because MMKV has to be
 * initialized before mmkvWithID can open an instance. Each create call then opens and migrates a
 * store through the AbsMMKVStorage constructor.
 */
package com.didi.sdk.foundation.core.kvstorage.chengjimxylmexph

import android.content.Context
import com.didi.sdk.foundation.core.kvstorage.KVStorageFactoryI
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store
import com.tencent.mmkv.MMKV

internal class MMKVStorageFactory : KVStorageFactoryI {

    override fun init(context: Context) {
        MMKV.initialize(context)
    }

    override fun create(
        context: Context,
        name: String,
        isMultiProcessSupport: Boolean,
        isEncryptionEnable: Boolean,
        logPrint: (String, Throwable?) -> Unit
    ): Store {
        // One flag chooses the class, and every other argument is passed through unchanged.
        return if (isEncryptionEnable) {
            MMKVStorageEncrypted(context, name, isMultiProcessSupport, logPrint)
        } else {
            MMKVStorage(context, name, isMultiProcessSupport, logPrint)
        }
    }

}
