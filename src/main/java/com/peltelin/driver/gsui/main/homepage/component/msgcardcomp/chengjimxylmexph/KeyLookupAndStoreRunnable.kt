/*
 * Looks up a CardCache entry by key and stores it; when nothing is found, nothing happens.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.peltelin.driver.sdk.executor.BackgroundExecutor

private class KeyLookupAndStoreRunnable internal constructor(private val key: String) : Runnable {
    override fun run() {
        CardCache.findEntry(key)?.let {
            CardCache.storeEntry(it)
        }
    }
}

/** Stores the kept card of this message id in the card list again. */
internal fun storeCard(key: String) = BackgroundExecutor.getInstance().execute(KeyLookupAndStoreRunnable(key))
