/*
 * Adapts the LocationService interface onto a KfLocateManager that is built in init. Every other
 * method forwards to that manager. Until init has run, each method does nothing or returns a fixed
 * fallback: false, 0.0, 2, 0, -1, "0" or null. Call init before starting, registering listeners or
 * querying. Null listeners and filters passed in are ignored rather than forwarded.
 */
package com.didi.sdk.foundation.core.location

import android.content.Context
import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocateStateListener
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationProvider
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationService
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocFrequency
import com.didi.sdk.foundation.core.location.api.model.Location
import com.didi.sdk.foundation.core.location.api.model.StatusInfo
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * Declares this class as the LocationService implementation for the SPI service-provider
 * annotation.
 */
@ServiceProvider(LocationService::class)
class LocationServiceProviderImpl : LocationService{
    /**
     * Reading this before it is assigned throws, but only init reads it, and only after assigning
     * it.
     */
    private lateinit var logPrint: ((String, Throwable?) -> Unit)
    /**
     * Null until init, so every forwarding method below uses safe calls and falls back when it is
     * absent.
     */
    private var locManager: KfLocateManager? = null

    override fun init(context: Context, callback: LocationServiceInitCallback) {
        logPrint = LocationServiceProviderImplInit1(callback)
        // The logger is called with an empty message and no throwable, once before the manager is
        // built and once after.
        logPrint.invoke("", null)

        val contextProvider = LocationServiceProviderImplInit2(context)
        // Passes the helper's invoke method as a function value, not the helper object itself.
        val localStoreProvider = LocationServiceProviderImplInit3(callback)::invoke
        // Each init call builds a new manager and overwrites this field.
        locManager = KfLocateManager(
            contextProvider,
            logPrint,
            localStoreProvider,
            callback.geoReverseDelegate,
            callback.bizController
        )

        logPrint.invoke("", null)
    }

    override fun stop() {
        locManager?.stop()
    }


    override fun start() {
        locManager?.start()
    }

    override fun pause() {
        locManager?.pause()
    }

    override fun isAvailable(): Boolean {
        return locManager?.isAvailable() ?: false
    }

    override fun setInterval(@LocFrequency interval: Long) {
        locManager?.updateLocateFrequency(interval)
    }

    /**
     * A null listener skips registration entirely, so a null is never passed to the manager.
     */
    override fun setPriority(listener: LocationListener?) {
        listener?.let {
            locManager?.registerLocationListener(it)
        }
    }

    override fun clearPriority(listener: LocationListener?) {
        listener?.let {
            locManager?.clearPriority(it)
        }
    }

    override fun getLastLocation(): Location? {
        // Reads from the manager's current provider, unlike getLastKnownLocation, which asks the
        // manager itself.
        return locManager?.getLocProvider()?.getLocation()
    }

    override fun getLastKnownLocation(): Location? {
        return locManager?.getLastKnownLocation()
    }

    override fun getAccuracy(): Double {
        return locManager?.getAccuracy() ?: 0.0
    }

    override fun getLatitude(): Double {
        // Delegates to a manager method that may return a cached latitude, and gives 0.0 with no
        // manager.
        return locManager?.getLatitudeOrCached() ?: 0.0
    }

    override fun getStatusInfo(): StatusInfo? {
        return locManager?.getStatusInfo()
    }

    override fun getCoordinateType(): Int {
        return locManager?.getCoordinateType() ?: 2
    }

    override fun getConfig(): LocationProvider? {
        return locManager?.getLocProvider()
    }

    override fun setProvider(provider: LocationProvider?) {
        locManager?.setLocProvider(provider)
    }

    override fun addProvider(listener: LocateStateListener?) {
        listener?.let {
            locManager?.registerLocateStatusListener(it)
        }
    }

    override fun removeProvider(listener: LocateStateListener?) {
        listener?.let {
            locManager?.removeProvider(it)
        }
    }

    override fun getTag(): String? {
        // The elvis covers both a missing manager and a manager returning null: either way the
        // result is the string "0".
        return locManager?.getTag() ?: 0.toString()
    }

    /**
     * Not part of the interface, so callers need this concrete type to reach it.
     */
    fun registerCityIdChangedListener(callback: LocationService.ResultCallback) {
        locManager?.registerCityIdChangedListener(callback)
    }

    override fun setStatusListener(listener: LocationService.StatusListener) {
        locManager?.setStatusListener(listener)
    }

    override fun getState(): Int {
        return locManager?.getState() ?: 0
    }

    override fun getTracker(): GeoReverseProvider? {
        return locManager?.getTracker()
    }

    override fun setTracker(provider: GeoReverseProvider?) {
        locManager?.setGeoReverseProvider(provider)
    }

    override fun addFilter(filter: LocationService.ResultCallback?) {
        filter?.let {
            locManager?.addFilter(it)
        }
    }

    override fun removeFilter(filter: LocationService.ResultCallback?) {
        filter?.let {
            locManager?.removeFilter(it)
        }
    }

    override fun isRunning(): Boolean {
        return locManager?.isRunning() ?: false
    }

    override fun getMode(): Int {
        return locManager?.getMode() ?: -1
    }

    override fun gotoLocateTogglePage(context: Context, failCallback: Runnable?) {
        // Copying the property into a local val allows the smart cast, and the call uses the same
        // instance that was checked.
        val manager = locManager
        if (manager != null) {
            manager.gotoLocateTogglePage(context, failCallback)
        } else {
            // With no manager the toggle page cannot open, so the optional fail callback runs
            // instead.
            failCallback?.run()
        }
    }
}
