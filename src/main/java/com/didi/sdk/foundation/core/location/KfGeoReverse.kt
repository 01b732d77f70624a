/*
 * Keeps the current city and region data up to date by handing locations to an external
 * reverse-geocoding delegate, and by subscribing to location updates whenever no location is
 * available. Construction starts a background restore of stored data and an immediate attempt with
 * the current location. Each successful result is saved as JSON in a local store and merged into a
 * default provider. City-id listeners are then notified on the UI thread, but only when the id
 * differs from the last one announced. All reads go to an injected provider when one is set, and
 * to the default provider otherwise.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationService
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo
import com.didi.sdk.foundation.core.location.api.model.Location
import com.didi.sdk.foundation.core.location.georeverse.GeoReverseInfo
import com.didi.sdk.foundation.core.location.georeverse.GeoReverseProviderDelegate
import com.didi.sdk.tools.utils.ThreadUtils
import com.google.gson.Gson
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * One instance serves as location listener, geocoding callback and provider, so `this` is what
 * gets registered, unregistered and passed to the delegate.
 */
class KfGeoReverse(
    private val _logPrint: (msg: String, throwable: Throwable?) -> Unit,
    _acquireLocalStore: (name: String) -> LocationServiceInitCallback.LocalStore,
    private val _geoReverseDelegate: LocationServiceInitCallback.GeoReverseDelegate,
    internal val _acquireLocation: () -> Location?,
    private val registerLocationListener: (listener: LocationListener) -> Unit,
    private val unregisterLocationListener: (listener: LocationListener) -> Unit
) : LocationListener, LocationServiceInitCallback.GeoReverseDelegate.GeoReverseCallback, GeoReverseProvider {
    /**
     * Volatile so a provider set on one thread is seen by readers on others; null routes every
     * read to the default provider.
     */
    @Volatile
    private var _injectedGeoReverseProvider: GeoReverseProvider? = null
    /**
     * Results are written under the key "geo" of the store named "city_id_config".
     */
    private val _store = _acquireLocalStore("city_id_config")
    internal val store: LocationServiceInitCallback.LocalStore
        get() = _store
    /**
     * Last city id announced to listeners; it starts null, so the first non-null id always
     * notifies.
     */
    private var _cityIdTemp: String? = null
    /**
     * The ConcurrentHashMap backing allows adds and removes from any thread without a lock, and a
     * listener added twice is kept once.
     */
    private val _cityIdChangedListeners = Collections.newSetFromMap<LocationService.ResultCallback>(ConcurrentHashMap())
    internal val cityIdChangedListeners: Set<LocationService.ResultCallback>
        get() = _cityIdChangedListeners
    private val _defaultGeoReverseProvider = GeoReverseProviderDelegate()
    /**
     * Handle of the task scheduled by the latest geocoding attempt; it is cancelled and cleared
     * whenever a new attempt or the no-location path begins.
     */
    private var _scheduledFuture: ScheduledFuture<*>? = null

    init {
        // Restore the last stored geo reverse info in the background
        ThreadUtils.runInBackground(Runnable(GeoReverseInitLambda(this)))
        // The property initializers above run first, so the store and default provider exist
        // before this call can use them.
        performGeoReverseOnGetLocation(geoReverse = _acquireLocation())
    }

    fun getGeoReverseProvider(): GeoReverseProvider = _injectedGeoReverseProvider ?: _defaultGeoReverseProvider

    fun setGeoReverseProvider(provider: GeoReverseProvider?) {
        _injectedGeoReverseProvider = provider
    }

    fun registerCityIdChangedListener(listener: LocationService.ResultCallback) {
        _cityIdChangedListeners.add(listener)
        // A new listener gets the current id at once if one is known; otherwise it waits for the
        // next change.
        getCityId()?.let { listener.onResult(it) }
    }

    fun unregisterCityIdChangedListener(listener: LocationService.ResultCallback) {
        _cityIdChangedListeners.remove(listener)
    }

    /**
     * With an injected provider set, its value is returned even when null, and the default
     * provider is not used as a fallback.
     */
    override fun getCityId(): String? = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCityId() else _defaultGeoReverseProvider.getCityId()

    fun getCityId(callback: LocationService.GetCityIdCallback) {
        val cityId = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCityId() else _defaultGeoReverseProvider.getCityId()
        if (cityId != null) {
            callback.onSucceed(cityId)
        } else {
            callback.onFailed()
        }
    }

    /**
     * The `?: 0` only covers the injected provider becoming null between the check and the call.
     */
    override fun getCityIdAsInt(): Int = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCityIdAsInt() ?: 0 else _defaultGeoReverseProvider.getCityIdAsInt()

    override fun getCityName(): String? = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCityName() else _defaultGeoReverseProvider.getCityName()

    override fun getCountryCode(): String? = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCountryCode() else _defaultGeoReverseProvider.getCountryCode()

    override fun getCountyId(): String? = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCountyId() else _defaultGeoReverseProvider.getCountyId()

    override fun getCountyIdAsInt(): Int = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCountyIdAsInt() ?: 0 else _defaultGeoReverseProvider.getCountyIdAsInt()

    override fun getCountyName(): String? = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getCountyName() else _defaultGeoReverseProvider.getCountyName()

    override fun getDistrictCode(): String? = if (_injectedGeoReverseProvider != null) _injectedGeoReverseProvider?.getDistrictCode() else _defaultGeoReverseProvider.getDistrictCode()

    /**
     * A null location falls back to listening, so a later onLocationChanged restarts geocoding.
     */
    internal fun performGeoReverseOnGetLocation(geoReverse: Location?) {
        (geoReverse?.apply {
            _logPrint("", null)
            performGeoReverse(this)
        } ?: run {
            _logPrint("", null)
            performGeoReverseOnGetNoneLocation()
        })
    }

    override fun onFailed(e: Throwable?) {
        _logPrint("", null)
        performGeoReverseOnGetNoneLocation()
    }

    override fun onSucceed(provider: GeoReverseProvider) {
        _logPrint("", null)
        // The stored JSON snapshot, with all eight fields, overwrites any earlier one.
        _store.put(STORE_KEY_GEO, Gson().toJson(GeoReverseInfo(
            provider.getCityId(),
            provider.getCityIdAsInt(),
            provider.getCityName(),
            provider.getCountryCode(),
            provider.getCountyId(),
            provider.getCountyIdAsInt(),
            provider.getCountyName(),
            provider.getDistrictCode()
        )))
        updateInternalGeoReverseInfo(provider)
    }

    private fun updateInternalGeoReverseInfo(provider: GeoReverseProvider) {
        _defaultGeoReverseProvider.update(provider)
        // Only notify listeners when the city id actually changed
        getCityId()?.takeIf { it != _cityIdTemp }?.let { cityId ->
            _cityIdTemp = cityId
            _logPrint("" + cityId, null)
            // Successive ids "1", "1", "2" notify twice, once for "1" and once for "2".
            ThreadUtils.runOnUiThread(Runnable(UpdateCityIdListenersLambda(cityId, this)))
        }
    }

    override fun onLocationChanged(location: Location) {
        _logPrint("", null)
        performGeoReverse(geoReverse = location)
    }

    /**
     * Errors and status changes are ignored, and the listener stays registered until a location
     * arrives.
     */
    override fun onLocationError(errCode: Int, errorInfo: LocateErrorInfo?) {

    }

    override fun onStatusChanged(provider: String?, status: Int, desc: String?) {

    }

    private fun performGeoReverse(geoReverse: Location) {
        // Unsubscribing first means one location update leads to one geocoding request; listening
        // resumes only through the no-location path.
        unregisterLocationListener(this)
        // runCatching swallows any exception from cancel; cancel(true) also interrupts a task that
        // is already running.
        kotlin.runCatching {
            _scheduledFuture?.cancel(true)
            _scheduledFuture = null
        }
        // The delegate reports back through onSucceed or onFailed on this instance.
        _geoReverseDelegate.performGeoReverse(geoReverse, this)
        // Fallback run in case the geo reverse result doesn't arrive within the delay
        _scheduledFuture = ThreadUtils.schedule(InitRunnable(this), _geoReverseDelegate.getLoopIntervalInMillis())
    }

    private fun performGeoReverseOnGetNoneLocation() {
        unregisterLocationListener(this)
        kotlin.runCatching {
            _scheduledFuture?.cancel(true)
            _scheduledFuture = null
        }
        registerLocationListener(this)
    }

    companion object {
        private const val STORE_KEY_GEO = "geo"

        /**
         * A restored provider goes through the same merge and change detection as a live result,
         * but it is not written to the store again.
         */
        internal fun restoreGeoReverse(geoReverse: KfGeoReverse, provider: GeoReverseProvider) {
            geoReverse.updateInternalGeoReverseInfo(provider)
        }
    }
}
