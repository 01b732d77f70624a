/*
 * Wraps a caller's commit callback so every commit outcome is first logged through the storage,
 * then passed on unchanged when a callback was given.
 */
package com.didi.sdk.foundation.core.kvstorage

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store

/**
 * 对commit()的结果打日志，然后转发给调用方传入的回调。
 */
internal class CommitResultLogger(private val kvStorage: AbsKVStorage, private val delegate: Store.Editor.CommitCallback?) : Store.Editor.CommitCallback {

    override fun onCommit(result: Boolean) {
        kvStorage.log("commit() result = $result")
        delegate?.onCommit(result)
    }
}
