/*
 * Looks up a CardCache entry by key and applies it; a missing entry does nothing.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

import com.peltelin.driver.sdk.executor.BackgroundExecutor

private class KeyLookupRunnable internal constructor(private val key: String) : Runnable {
    override fun run() {
        CardCache.findEntry(key)?.let {
            CardCache.applyEntry(it)
        }
    }
}

/** The permission service dismissed the card of this message id. */
internal fun dismissCard(key: String) = BackgroundExecutor.getInstance().execute(KeyLookupRunnable(key))
