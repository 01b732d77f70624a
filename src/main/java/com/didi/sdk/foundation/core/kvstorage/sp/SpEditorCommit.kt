/*
 * Wraps a plain editor's commit as a no-argument function, so it can be queued and run later.
 */
package com.didi.sdk.foundation.core.kvstorage.sp

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.tools.utils.ToolUtils

/**
 * @Description 当真正开始commit时的实现
 */
internal class SpEditorCommit(
    private val spEditor: SpStorage.SpEditor,
    private val callback: KvStorage.Store.Editor.CommitCallback?
) : () -> Unit {

    override fun invoke() {
        // Holding the editor's lock keeps this commit from interleaving with other code
        // synchronized on it.
        synchronized(spEditor.lock) {
            val commit = spEditor.editor.commit()
            callback?.let {
                // The callback gets commit's result, which is true only if the write succeeded.
                ToolUtils.safeCall { it.onCommit(commit) }
            }
        }
    }

}
