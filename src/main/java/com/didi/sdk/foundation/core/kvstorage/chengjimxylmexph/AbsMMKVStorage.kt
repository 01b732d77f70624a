/*
 * Opens an MMKV instance under the given name, moves any SharedPreferences file of the same name
 * into it, then empties that file. Subclasses read and write only through storage.
 */
package com.didi.sdk.foundation.core.kvstorage.chengjimxylmexph

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.foundation.core.kvstorage.AbsKVStorage
import com.tencent.mmkv.MMKV

internal abstract class AbsMMKVStorage(
    context: Context,
    name: String,
    isMultiProcessSupport: Boolean,
    logPrint: (String, Throwable?) -> Unit
) : AbsKVStorage(name, logPrint) {

    protected val storage: MMKV

    init {
        // Multi-process mode lets several processes open the same store. Otherwise the store is
        // meant for one process only.
        val mode = if (isMultiProcessSupport) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE
        val mmkv = MMKV.mmkvWithID(name, mode)

        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
        // 从sp中导入数据
        mmkv.importFromSharedPreferences(sharedPreferences)
        // 从sp中删掉已经导入的数据
        sharedPreferences.edit().apply {
            // The old file is emptied after import. If it kept its entries, the next construction
            // would import them again over newer MMKV values.
            clear()
            commit()
        }

        log("created")

        // Assigned last, so storage is set only after the migration has finished.
        storage = mmkv
    }

}
