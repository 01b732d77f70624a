/*
 * Wraps a caller's commit callback so every commit outcome is first logged through the storage,
 * then passed on unchanged when a callback was given.
 */
package com.didi.sdk.foundation.core.kvstorage

import com.didi.sdk.foundation.core.kvstorage.api.KVStorageServiceProvider.KVStorage

/**
 * 对commit()的结果打日志，然后转发给调用方传入的回调。
 */
internal class CommitResultLogger(private val kvStorage: AbsKVStorage, private val delegate: KVStorage.Editor.CommitCallback?) : KVStorage.Editor.CommitCallback {

    override fun onCommitFinish(result: Boolean) {
        kvStorage.log("commit() result = $result")
        delegate?.onCommitFinish(result)
    }
}
