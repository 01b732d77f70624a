/*
 * Looks up a CardCache entry by key and applies it; a missing entry does nothing.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

private class KeyLookupRunnable internal constructor(private val key: String) : Runnable {
    override fun run() {
        CardCache.findEntry(key)?.let {
            CardCache.applyEntry(it)
        }
    }
}
