/*
 * Encrypted counterpart of OptimizedSpStorage: it extends SpStorageEncrypted and keeps its
 * encrypted editing, changing only how edits are saved; doEdit pairs a new platform editor with
 * the shared lock, and commit calls apply so the disk write happens later.
 */
package com.didi.sdk.foundation.core.kvstorage.optimized

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.foundation.core.kvstorage.sp.SpStorageEncrypted

internal class OptimizedSpStorageEncrypted(
    context: Context,
    name: String,
    isMultiProcessSupport: Boolean,
    logPrint: (msg: String, throwable: Throwable?) -> Unit
) : SpStorageEncrypted(context, name, isMultiProcessSupport, logPrint) {

    override fun getLogTag(): String = "OptimizedSpStorageEncrypted"

    override fun doEdit(): KvStorage.Store.Editor {
        synchronized(lock) {
            // Each call returns a new editor, so changes staged in one editor are not seen by
            // another until it commits.
            return OptimizedSpEditorEncrypted(getStorage().edit(), lock)
        }
    }

    internal class OptimizedSpEditorEncrypted(editor: SharedPreferences.Editor, lock: Any) : SpEditorEncrypted(editor, lock) {
        // Applies asynchronously and reports success to the callback right away
        override fun commit(callback: KvStorage.Store.Editor.CommitCallback?) {
            synchronized(lock) {
                try {
                    editor.apply()
                } finally {
                    // Runs whether or not apply succeeds, always passing true; any exception from
                    // apply still propagates after the callback.
                    callback?.onCommit(true)
                }
            }
        }
    }
}
