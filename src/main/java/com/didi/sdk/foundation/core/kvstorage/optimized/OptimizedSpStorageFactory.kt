/*
 * Creates the optimized key-value storage for a given name, choosing between two
 * SharedPreferences-based implementations; init does nothing, so create needs no setup first.
 */
package com.didi.sdk.foundation.core.kvstorage.optimized

import android.content.Context
import com.didi.sdk.foundation.core.kvstorage.KVStorageFactoryI
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage

internal class OptimizedSpStorageFactory: KVStorageFactoryI {
    override fun init(context: Context) {
        //under android's implementation, automatically IGNORE this call
    }

    override fun create(
        context: Context,
        name: String,
        isMultiProcessSupport: Boolean,
        isEncryptionEnable: Boolean,
        logPrint: (msg: String, throwable: Throwable?) -> Unit
    ): KvStorage.Store {
        // The encryption flag alone selects the class; name, the multi-process flag and logPrint
        // are passed through unchanged.
        return if (isEncryptionEnable) {
            OptimizedSpStorageEncrypted(context, name, isMultiProcessSupport, logPrint)
        } else {
            OptimizedSpStorage(context, name, isMultiProcessSupport, logPrint)
        }
    }
}
