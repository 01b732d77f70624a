package com.didi.sdk.foundation.core.kvstorage.sp

import android.content.Context
import com.didi.sdk.foundation.core.kvstorage.KVStorageFactoryI
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage

/**
 * Builds SharedPreferences-backed storages. The encryption flag picks the encrypted or the plain
 * variant, and the context, name, multi-process flag and logger are passed through unchanged.
 */
internal class SpStorageFactory : KVStorageFactoryI {

    override fun create(
        context: Context,
        name: String,
        isMultiProcessSupport: Boolean,
        isEncryptionEnable: Boolean,
        logPrint: (String, Throwable?) -> Unit
    ): KvStorage.Store {
        return if (isEncryptionEnable) {
            SpStorageEncrypted(context, name, isMultiProcessSupport, logPrint)
        } else {
            SpStorage(context, name, isMultiProcessSupport, logPrint)
        }
    }

    /**
     * Has nothing to set up, because each storage opens its own file when it is built.
     */
    override fun init(context: Context) {
    }

}
