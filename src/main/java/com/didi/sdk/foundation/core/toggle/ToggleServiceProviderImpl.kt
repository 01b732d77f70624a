/*
 * Adapts the ToggleServiceProvider interface to the ApolloSdk singleton, which does the fetching,
 * caching and refreshing. When the object is built it subscribes itself to Apollo's cache-loaded
 * and state-change callbacks. Both callbacks forward to one shared dispatcher, which also holds
 * the global listeners. The get overloads wrap a feature name in a delegate. The IfAllow helpers
 * read a parameter only when that toggle is enabled and otherwise return the caller's default.
 */
package com.didi.sdk.foundation.core.toggle

import android.content.Context
import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(ToggleServiceProvider::class)
class ToggleServiceProviderImpl : ToggleServiceProvider, OnToggleStateChangeListener, OnCacheLoadedListener {

    /**
     * Built on first use, then handed to every SmartToggleDelegate and used for global listeners,
     * so one dispatchOnToggleChanged call reaches all of them.
     */
    private val _listenerDispatcher: ToggleListenerDispatcher by lazy(ListenerDispatcherInit)

    /**
     * Subscribing here rather than in init() ties the callbacks to construction, so they are
     * registered whether or not init() is called.
     */
    init {
        ApolloSdk.addOnCacheLoadedListener(this)
        ApolloSdk.addOnToggleStateChangeListener(this)
    }

    override fun init(context: Context, config: ToggleServiceProvider.ToggleServiceInitConfig) {
        // The application context is passed rather than the given one, so the SDK is not handed a
        // shorter-lived context such as an Activity.
        ApolloSdk.setContext(context.applicationContext)
        ApolloSdk.setAppKey(config.appKey)
        ApolloSdk.setSource(config.source)
        ApolloSdk.setGroup(config.group)
        // Intervals below 10 seconds fall back to 10 minutes
        ApolloSdk.setAutoRefresh(true, if (config.timeout < 10000) 600000 else config.timeout)
        ApolloSdk.setRequestHandler(config.handleRequest)
        ApolloSdk.setTracker(config.track)
        // The info callback is set only when config.info is non-null; otherwise this code leaves
        // it unset.
        if (config.info != null) {
            ApolloSdk.setInfoCallback(config::provideInfo)
        }
        // start() runs only after every setting above has been applied.
        ApolloSdk.start()
    }

    override fun refresh() {
        ApolloSdk.refresh()
    }

    override fun get(feature: String): ToggleServiceProvider.Toggle {
        // The overloads without allowDefault always pass false.
        return ToggleDelegate(feature, false)
    }

    override fun get(feature: String, allowDefault: Boolean): ToggleServiceProvider.Toggle {
        return ToggleDelegate(feature, allowDefault)
    }

    override fun get(feature: String, listener: ToggleServiceProvider.OnToggleChangedListener): ToggleServiceProvider.SmartToggle {
        return SmartToggleDelegate(feature, false, _listenerDispatcher, listener)
    }

    override fun get(feature: String, allowDefault: Boolean, listener: ToggleServiceProvider.OnToggleChangedListener): ToggleServiceProvider.SmartToggle {
        return SmartToggleDelegate(feature, allowDefault, _listenerDispatcher, listener)
    }

    override fun addOnToggleChangedListener(listener: ToggleServiceProvider.OnGlobalToggleChangedListener?) {
        // A null listener is silently ignored, here and in removal.
        listener?.let { _listenerDispatcher.addListener(it) }
    }

    override fun removeOnToggleChangedListener(listener: ToggleServiceProvider.OnGlobalToggleChangedListener?) {
        listener?.let { _listenerDispatcher.removeListener(it) }
    }

    override fun isAllow(feature: String): Boolean {
        return get(feature).isEnabled
    }

    override fun getParamsIfAllow(feature: String): ToggleServiceProvider.ToggleParams? {
        // takeIf yields null for a disabled toggle, so these helpers skip the parameter read and
        // return null or the caller's default.
        return get(feature).takeIf { it.isEnabled }?.values
    }

    override fun getParamAsIntIfAllow(feature: String, key: String, defaultValue: Int): Int {
        return get(feature).takeIf { it.isEnabled }?.getParamAsInt(key, defaultValue) ?: defaultValue
    }

    override fun getParamAsDoubleIfAllow(feature: String, key: String, defaultValue: Double): Double {
        return get(feature).takeIf { it.isEnabled }?.getParamAsDouble(key, defaultValue) ?: defaultValue
    }

    override fun getParamAsStringIfAllow(feature: String, key: String, defaultValue: String?): String? {
        // A null default is passed on as "", and the trailing elvis restores the caller's null
        // only if the toggle is off or the read itself gives null.
        return get(feature).takeIf { it.isEnabled }?.getParamAsString(key, defaultValue ?: "") ?: defaultValue
    }

    override fun getParamAsStringListIfAllow(feature: String, key: String, defaultValue: List<String>?): List<String>? {
        return get(feature).takeIf { it.isEnabled }?.getParamAsStringList(key, defaultValue) ?: defaultValue
    }

    override fun getParamAsStringSetIfAllow(feature: String, key: String, defaultValue: Set<String>?): Set<String>? {
        return get(feature).takeIf { it.isEnabled }?.getParamAsStringSet(key, defaultValue) ?: defaultValue
    }

    override fun getParamAsStringMapIfAllow(feature: String, key: String, defaultValue: Map<String, String>?): Map<String, String>? {
        return get(feature).takeIf { it.isEnabled }?.getParamAsStringMap(key, defaultValue) ?: defaultValue
    }

    override fun getParamAsStringArrayIfAllow(feature: String, key: String, defaultValue: Array<out String>?): Array<out String>? {
        return get(feature).takeIf { it.isEnabled }?.getParamAsStringArray(key, defaultValue) ?: defaultValue
    }

    /**
     * A state change and a finished cache load both trigger the same notification to every
     * dispatcher listener.
     */
    override fun onStateChanged() {
        _listenerDispatcher.dispatchOnToggleChanged()
    }

    override fun onCacheAlreadyLoaded() {
        _listenerDispatcher.dispatchOnToggleChanged()
    }

}
