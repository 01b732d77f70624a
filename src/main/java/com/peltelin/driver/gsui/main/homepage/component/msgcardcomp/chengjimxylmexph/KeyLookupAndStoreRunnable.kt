/*
 * Looks up a CardCache entry by key and stores it; when nothing is found, nothing happens.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

private class KeyLookupAndStoreRunnable internal constructor(private val key: String) : Runnable {
    override fun run() {
        CardCache.findEntry(key)?.let {
            CardCache.storeEntry(it)
        }
    }
}
