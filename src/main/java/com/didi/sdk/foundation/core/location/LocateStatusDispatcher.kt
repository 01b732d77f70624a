/*
 * Sends locate start and stop events to listeners registered at runtime and to listeners found
 * through the service loader. Before each dispatch, the runtime listeners are copied into a list.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocateStateListener
import com.didichuxing.foundation.spi.ServiceLoader
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal class LocateStatusDispatcher {
    /**
     * A set backed by a concurrent map, so registering the same listener twice keeps one entry.
     */
    private val listeners =
        Collections.newSetFromMap(ConcurrentHashMap<LocateStateListener, Boolean>())
    /**
     * Loaded once, when the dispatcher is created, and unregisterListener never removes these
     * listeners.
     */
    private val spiListeners = ServiceLoader.load(LocateStateListener::class.java)

    fun registerListener(listener: LocateStateListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: LocateStateListener?) {
        // A null listener is ignored.
        listener?.run {
            listeners.remove(this)
        }
    }

    fun dispatchLocateStarted() {
        performDispatch(true)
    }

    fun dispatchLocateStopped() {
        performDispatch(false)
    }

    // Notifies registered listeners first, then those found through SPI
    private fun performDispatch(isStarted: Boolean) {
        (ArrayList(listeners) + spiListeners).forEach {
            if (isStarted) {
                it.onLocateStarted()
            } else {
                it.onLocateStopped()
            }
        }
    }
}
