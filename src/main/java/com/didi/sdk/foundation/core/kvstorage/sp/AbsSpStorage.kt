/*
 * Opens the SharedPreferences file named after the storage once, at construction, logs that it was
 * created, and hands it to subclasses through getStorage.
 */
package com.didi.sdk.foundation.core.kvstorage.sp

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.foundation.core.kvstorage.AbsKVStorage

/**
 * @Description 基于SharedPreferences的实现
 */
abstract class AbsSpStorage(
    context: Context,
    name: String,
    isMultiProcessSupport: Boolean,
    logPrint: (String, Throwable?) -> Unit

) : AbsKVStorage(name,logPrint) {


    private val storage = context.getSharedPreferences(
        name,
        if (isMultiProcessSupport) {
            Context.MODE_MULTI_PROCESS
        } else {
            Context.MODE_PRIVATE
        }
    ).also {
        log("created")
    }

    protected fun getStorage(): SharedPreferences = storage
}
