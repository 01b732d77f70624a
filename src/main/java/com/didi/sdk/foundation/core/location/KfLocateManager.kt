/*
 * Runs the location SDK for LocationServiceProviderImpl: starts, pauses and stops locating as the
 * app's BizController allows, hands each fix to the registered listeners and keeps the last one
 * (also in the memory and local caches), reports start/stop to LocateStateListeners and state changes to the
 * StatusListener, checks the system location switches every loop interval, and keeps the city id
 * through KfGeoReverse.
 */
package com.didi.sdk.foundation.core.location

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.location.api.model.LatLng
import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo
import com.didi.sdk.foundation.core.location.api.model.Location
import com.didi.sdk.foundation.core.location.api.model.StatusInfo
import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocateStateListener
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationProvider
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationService
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocCoordinateType
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocFrequency
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocSystemSwitchState
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils
import java.util.concurrent.ScheduledFuture

/**
 * Locating requests and removals pass this object, so the location SDK calls back
 * onLocationChanged, onLocationError and onStatusUpdate on it.
 */
class KfLocateManager(
    private val contextProvider: () -> Context,
    private val logPrint: (String, Throwable?) -> Unit,
    acquireLocalStore: (String) -> LocationServiceInitCallback.LocalStore,
    geoReverseDelegate: LocationServiceInitCallback.GeoReverseDelegate,
    private val bizController: LocationServiceInitCallback.BizController
) : DIDILocationListener {
    private val locationDispatcher = LocationDispatcher()
    private val locateStatusDispatcher = LocateStatusDispatcher()
    private val locationCache = KfLocationCache(logPrint, acquireLocalStore, bizController)
    /**
     * Built once from the context at construction, while isAvailable and checkLoc call
     * contextProvider again on each use.
     */
    private val locSdk = DIDILocationManager(contextProvider())

    /**
     * Volatile so that readers of location and the default provider see the newest fix without
     * locking. Only onLocationChanged writes it, and nothing here clears it, so the last fix stays
     * after stop.
     */
    @Volatile
    private var latestLocation: Location? = null

    /**
     * Holds one of the STATE_ constants and starts as STATE_STOPPED. updateState is its only
     * writer.
     */
    @Volatile
    private var state = STATE_STOPPED
    /**
     * Keeps the requested interval even while not running, so a value set by updateLocateFrequency
     * is used at the next start.
     */
    private var frequency = LocFrequency.LOCATE_FREQUENCY_NORMAL
    private var statusListener: LocationService.StatusListener? = null

    @LocSystemSwitchState
    @Volatile
    private var systemSwitchState = LocSystemSwitchState.UNKNOWN
    /**
     * The pending switch check. checkLoc and stop cancel it before replacing or clearing it, so
     * this field holds at most one scheduled check.
     */
    private var checkLocFuture: ScheduledFuture<*>? = null

    @Volatile
    private var injectedLocProvider: LocationProvider? = null
    /**
     * Answers while no provider is injected. Without a fix the coordinate type is GCJ-02. Latitude
     * and longitude fall back to the cached location and then to 0.0, which cannot be told apart
     * from a real zero coordinate.
     */
    private val defaultLocProvider = object : LocationProvider {
        override fun getCoordinateType(): Int =
            latestLocation?.coordinateType() ?: LocCoordinateType.COORDINATE_TYPE_GCJ_02

        override fun getLocation(): Location? = latestLocation

        override fun getLatitudeOrCached(): Double = locationOrCached()?.latitude() ?: 0.0

        override fun getLongitudeOrCached(): Double = locationOrCached()?.longitude() ?: 0.0

        // Gives null, not a LatLng of zeros, when there is neither a fix nor a cached location.
        override fun getLatLngOrCached(): LatLng? = locationOrCached()?.let { LatLng(it.latitude(), it.longitude()) }
    }

    val location: Location?
        get() = latestLocation

    private val geoReverse = KfGeoReverse(
        logPrint,
        acquireLocalStore,
        geoReverseDelegate,
        LocationRef(this)::invoke,
        RegisterLocationListenerRef(this)::invoke,
        UnregisterLocationListenerRef(this)::invoke
    )

    /**
     * A fix from the SDK always wins, so the cache is read only before the first fix arrives.
     */
    private fun locationOrCached(): Location? = latestLocation ?: getLastKnownLocation()

    /**
     * A start blocked by bizController changes nothing and sends no event. Starting again while
     * running sends no second request. Both PAUSED and STOPPED start again.
     */
    fun start() {
        if (!bizController.isLocEnable()) {
            logPrint("start: loc disabled", null)
            return
        }
        if (state == STATE_RUNNING) {
            return
        }
        // The stored frequency passes through bizController.adjustLocFrequency on every request,
        // so the SDK may get a different interval than the one stored.
        locSdk.requestLocationUpdates(this, bizController.adjustLocFrequency(frequency))
        // The state is set before the started event and before checkLoc, because checkLoc
        // schedules its next check only while the state is RUNNING.
        updateState(STATE_RUNNING)
        locateStatusDispatcher.dispatchLocateStarted()
        checkLoc()
    }

    /**
     * This works only from RUNNING. Unlike stop, pause leaves checkLocFuture in place.
     */
    fun pause() {
        if (state != STATE_RUNNING) {
            return
        }
        locSdk.removeLocationUpdates(this)
        updateState(STATE_PAUSED)
        locateStatusDispatcher.dispatchLocateStopped()
    }

    /**
     * Updates are removed and the check is cancelled even when already stopped. The state change
     * and the stopped event happen only when the state is not STOPPED. Pause followed by stop
     * therefore sends the stopped event twice.
     */
    fun stop() {
        locSdk.removeLocationUpdates(this)
        // With false, a check that is already running is not interrupted.
        checkLocFuture?.cancel(false)
        checkLocFuture = null
        if (state != STATE_STOPPED) {
            updateState(STATE_STOPPED)
            locateStatusDispatcher.dispatchLocateStopped()
        }
    }

    /**
     * Only a fully closed switch counts as unavailable; GPS-only, network-only and similar states
     * count as available. The switch is read fresh each time and systemSwitchState is not updated.
     */
    fun isAvailable(): Boolean =
        PermissionSwitchUtils.getLocationSwitchState(contextProvider()) != PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_CLOSE

    fun isRunning(): Boolean = state == STATE_RUNNING

    fun updateLocateFrequency(interval: Long) {
        frequency = interval
        // While not running, only the stored value changes, and it takes effect at the next start.
        if (state == STATE_RUNNING) {
            locSdk.requestLocationUpdates(this, bizController.adjustLocFrequency(frequency))
        }
    }

    fun registerLocationListener(listener: LocationListener) {
        locationDispatcher.registerLocationListener(listener)
    }

    fun unregisterLocationListener(listener: LocationListener) {
        locationDispatcher.unregisterLocationListener(listener)
    }

    fun clearPriority(listener: LocationListener) {
        unregisterLocationListener(listener)
    }

    /**
     * An injected provider wins, and setting null returns to the default one.
     */
    fun getLocProvider(): LocationProvider = injectedLocProvider ?: defaultLocProvider

    fun setLocProvider(provider: LocationProvider?) {
        injectedLocProvider = provider
    }

    /**
     * This returns null whenever bizController disables the cache, even though onLocationChanged
     * still fills the cache.
     */
    fun getLastKnownLocation(): Location? = if (bizController.isLocCacheEnable()) locationCache.get() else null

    /**
     * Gives 0.0 before the first fix.
     */
    fun getAccuracy(): Double = latestLocation?.accuracy()?.toDouble() ?: 0.0

    /**
     * Goes through getLocProvider, so an injected provider answers instead of the default one.
     */
    fun getLatitudeOrCached(): Double = getLocProvider().getLatitudeOrCached()

    /**
     * The switch state is the value last read by checkLoc, and it stays UNKNOWN until the first
     * start runs a check.
     */
    fun getStatusInfo(): StatusInfo = StatusInfo(state, systemSwitchState)

    fun getCoordinateType(): Int = getLocProvider().getCoordinateType()

    fun registerLocateStatusListener(listener: LocateStateListener) {
        locateStatusDispatcher.registerListener(listener)
    }

    fun removeProvider(listener: LocateStateListener) {
        locateStatusDispatcher.unregisterListener(listener)
    }

    fun getTag(): String? = geoReverse.getCityId()

    fun registerCityIdChangedListener(callback: LocationService.ResultCallback) {
        geoReverse.registerCityIdChangedListener(callback)
    }

    fun addFilter(filter: LocationService.ResultCallback) {
        geoReverse.registerCityIdChangedListener(filter)
    }

    fun removeFilter(filter: LocationService.ResultCallback) {
        geoReverse.unregisterCityIdChangedListener(filter)
    }

    fun setStatusListener(listener: LocationService.StatusListener) {
        statusListener = listener
    }

    fun getState(): Int = state

    fun getTracker(): GeoReverseProvider = geoReverse.getGeoReverseProvider()

    fun setGeoReverseProvider(provider: GeoReverseProvider?) {
        geoReverse.setGeoReverseProvider(provider)
    }

    fun getMode(): Int = LocationService.DEFAULT_MODE

    fun gotoLocateTogglePage(context: Context, failCallback: Runnable?) {
        try {
            // NEW_TASK lets the settings page open from a context that is not an activity. When no
            // activity handles the intent, the error is logged and failCallback runs if one was
            // given.
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            logPrint("gotoLocateTogglePage failed", e)
            failCallback?.run()
        }
    }

    /**
     * Reads the system location switches into the status info, then checks again after the
     * BizController's loop interval while locating.
     */
    fun checkLoc() {
        // The SDK's states map one to one, and any other value becomes UNKNOWN.
        systemSwitchState = when (PermissionSwitchUtils.getLocationSwitchState(contextProvider())) {
            PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_CLOSE -> LocSystemSwitchState.LOCATION_SWITCH_CLOSE
            PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY -> LocSystemSwitchState.LOCATION_SWITCH_GPS_ONLY
            PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY -> LocSystemSwitchState.LOCATION_SWITCH_NETWORK_ONLY
            PermissionSwitchUtils.PermissionSwitchState.WIFI_SCAN_DISABLED -> LocSystemSwitchState.WIFI_SCAN_DISABLED
            PermissionSwitchUtils.PermissionSwitchState.NORMAL_LOC_SWITCH -> LocSystemSwitchState.NORMAL_LOC_SWITCH
            else -> LocSystemSwitchState.UNKNOWN
        }
        // The old future is cancelled before a new one is scheduled, so calls from start and from
        // each scheduled run leave one check pending. Once paused or stopped, the field is set to
        // null and nothing more is scheduled.
        checkLocFuture?.cancel(false)
        checkLocFuture = if (state == STATE_RUNNING) {
            ThreadUtils.schedule(Runnable(StartLoopCheckLocLambda(this)), bizController.getLocStateCheckLoopIntervalInMillis())
        } else {
            null
        }
    }

    override fun onLocationChanged(location: DIDILocation) {
        // The SDK object is wrapped first, then stored as latest, then cached, and only then are
        // listeners told. A listener that reads location or getLastKnownLocation inside its
        // callback therefore already sees the new fix.
        val loc = DidiLocationAdapter(location)
        latestLocation = loc
        // The cache is updated whatever isLocCacheEnable says; that flag only gates reading.
        locationCache.update(loc)
        locationDispatcher.dispatchOnLocationChanged(loc)
    }

    /**
     * An error leaves latestLocation and the state unchanged, so providers keep giving the
     * previous fix.
     */
    override fun onLocationError(errNo: Int, errMessage: String?) {
        logPrint("onLocationError: $errNo $errMessage", null)
        locationDispatcher.dispatchOnLocationError(errNo, LocateErrorInfo(errNo, errMessage))
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        locationDispatcher.dispatchOnStatusUpdate(name, status, desc)
    }

    private fun updateState(newState: Int) {
        // The state is written before onChanged runs, so a listener reading getState sees the new
        // value. Switch changes read in checkLoc never call this.
        state = newState
        statusListener?.onChanged()
    }

    companion object {
        const val STATE_STOPPED = 0
        const val STATE_RUNNING = 1
        const val STATE_PAUSED = 2
    }
}
