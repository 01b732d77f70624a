/*
 * What KVStorageServiceProviderImpl needs of a storage factory: init once with the context, then
 * create named stores.
 */
package com.didi.sdk.foundation.core.kvstorage

import android.content.Context
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage

internal interface KVStorageFactoryI {

    fun init(context: Context)

    fun create(
        context: Context,
        name: String,
        isMultiProcessSupport: Boolean,
        isEncryptionEnable: Boolean,
        logPrint: (String, Throwable?) -> Unit
    ): KvStorage.Store
}
