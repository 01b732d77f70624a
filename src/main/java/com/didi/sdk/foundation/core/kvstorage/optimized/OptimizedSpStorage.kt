/*
 * Variant of SpStorage whose editors save with SharedPreferences.apply rather than waiting for the
 * write: doEdit wraps a fresh platform editor and the shared lock in OptimizedSpEditor, whose
 * commit schedules the write and then notifies the caller.
 */
package com.didi.sdk.foundation.core.kvstorage.optimized

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.foundation.core.kvstorage.sp.SpStorage

internal class OptimizedSpStorage(
    context: Context,
    name: String,
    isMultiProcessSupport: Boolean,
    logPrint: (msg: String, throwable: Throwable?) -> Unit
) : SpStorage(context, name, isMultiProcessSupport, logPrint) {

    override fun getLogTag(): String = "OptimizedSpStorage"

    override fun doEdit(): KvStorage.Store.Editor {
        // Taking the same lock used by other storage operations serializes editor creation with
        // them.
        synchronized(lock) {
            return OptimizedSpEditor(getStorage().edit(), lock)
        }
    }

    internal class OptimizedSpEditor(editor: SharedPreferences.Editor, lock: Any) : SpStorage.SpEditor(editor, lock) {
        // Applies asynchronously and reports success to the callback right away
        override fun commit(callback: KvStorage.Store.Editor.CommitCallback?) {
            synchronized(lock) {
                try {
                    editor.apply()
                } finally {
                    // Placed in finally, so the callback receives true even if apply throws; true
                    // never confirms the data reached disk.
                    callback?.onCommit(true)
                }
            }
        }
    }

}
