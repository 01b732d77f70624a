/*
 * Fans out location fixes, errors and status changes to every registered listener. Listeners sit
 * in a set backed by ConcurrentHashMap, so a listener registered twice is held once and is called
 * once per event. Each dispatch copies the set into a list first and calls the listeners in that
 * copy's order.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener
import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo
import com.didi.sdk.foundation.core.location.api.model.Location

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 定位事件通知类
 */
class LocationDispatcher {
    private val mListeners = Collections.newSetFromMap(ConcurrentHashMap<LocationListener, Boolean>())

    fun registerLocationListener(locationListener: LocationListener) {
        mListeners.add(locationListener)
    }

    fun unregisterLocationListener(locationListener: LocationListener?) {
        // ConcurrentHashMap does not accept null keys
        if (locationListener != null) {
            mListeners.remove(locationListener)
        }
    }

    /**
     * 判断是否有listener存在
     *
     * @return true有listener存在
     */
    fun isThereActiveListener(): Boolean {
        return mListeners.isNotEmpty()
    }

    fun dispatchOnLocationChanged(location: Location) {
        // The snapshot fixes the listener list for this pass, so a listener added or removed
        // during a callback takes effect only on the next dispatch.
        for (listener in ArrayList(mListeners)) {
            listener.onLocationChanged(location)
        }
    }

    fun dispatchOnLocationError(errNo: Int, errorInfo: LocateErrorInfo?) {
        for (listener in ArrayList(mListeners)) {
            listener.onLocationError(errNo, errorInfo)
        }
    }

    fun dispatchOnStatusUpdate(name: String?, status: Int, desc: String?) {
        for (listener in ArrayList(mListeners)) {
            listener.onStatusChanged(name, status, desc)
        }
    }

}
