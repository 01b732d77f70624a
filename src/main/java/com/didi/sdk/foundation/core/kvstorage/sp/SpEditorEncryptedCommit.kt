/*
 * Wraps the encrypted editor's commit as a no-argument function, run later under that editor's
 * lock.
 */
package com.didi.sdk.foundation.core.kvstorage.sp

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.tools.utils.ToolUtils

/**
 * @Description 当真正开始commit时的实现
 */
internal class SpEditorEncryptedCommit(
    private val spEditor: SpStorageEncrypted.SpEditorEncrypted,
    private val callback: KvStorage.Store.Editor.CommitCallback?
) : () -> Unit {

    override fun invoke() {
        synchronized(spEditor.lock) {
            // commit() writes synchronously and returns false on failure. The callback, if
            // present, receives that result inside safeCall.
            val commit = spEditor.editor.commit()
            callback?.let {
                ToolUtils.safeCall { it.onCommit(commit) }
            }
        }
    }

}
