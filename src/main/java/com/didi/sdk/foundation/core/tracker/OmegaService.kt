/*
 * Implements the tracker interface on top of OmegaSDK and keeps the OAID that OmegaSDK reports
 * back through its observer callback. init must run before tracking. It stores the config, pushes
 * global values and supplier adapters into OmegaSDK, and only then starts the SDK with the
 * application context. Event and error calls are run through ThreadUtils.doAsync. The stored
 * config supplies attribute pre-handling for events and the error callback used for logging.
 */
package com.didi.sdk.foundation.core.tracker

import android.app.Application
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didichuxing.omega.sdk.common.OmegaConfig
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.didi.sdk.tools.utils.ThreadUtils

class OmegaService : TrackServiceProvider.EventTracker, OmegaConfig.IOaidObserver {

    /**
     * This is a getter, so it reads the config on every use. It is null until init stores a config
     * and follows that config afterwards.
     */
    private val _logger get() = _config?.errorCallback

    /**
     * Returned by getOAIDByAsyncResult until oaidSuccess replaces it. That callback may also set
     * it to null.
     */
    private var _oaid: String? = "oaid_unset"

    init {
        // The observer is registered at construction, before init, so an OAID result can arrive
        // before a config exists. In that case the log line in oaidSuccess is skipped because
        // _logger is null.
        OmegaSDK.setOaidObserver(this)
    }

    private var _config: TrackServiceProvider.TrackServiceInitConfig? = null

    fun init(app: Application, config: TrackServiceProvider.TrackServiceInitConfig) {
        this._config = config

        // basic params
        OmegaSDK.setDebugModel(config.isDebugModel)

        // global params
        config.eventTrackerConfig.let { provider ->
            provider.appPkgName?.let { OmegaSDK.setAppName(it) }
            // Entries with a blank key or a null value are dropped. For example, {"a"->1, " "->2,
            // "b"->null} puts only a=1 as a global value.
            provider.globalAttrs
                    ?.filterNot { it.key.isBlank() || it.value == null }
                    ?.forEach { OmegaSDK.putGlobalKV(it.key, it.value) }
            OmegaSDK.setUploadHost(provider.serverHost)
        }

        // static callbacks
        config.userInfo.let { provider ->
            OmegaSDK.setGetUid(OmegaUidProvider(provider::getUserId))
            OmegaSDK.setGetPhone(OmegaPhoneProvider(provider::getUserPhone))
        }
        config.locationInfo.let { provider ->
            OmegaSDK.setGetCityId(OmegaCityIdProvider(provider::getLocCityId))
            OmegaSDK.setTimeOffset(provider.timeOffsetInMillis)
            OmegaSDK.setGetDailingCountryCode(DailingCodeAdapter(provider::getDialCountryCode))
            OmegaSDK.setCustomLocale(LocaleAdapter(provider::getLocale))
        }
        config.idInfo.let { provider ->
            OmegaSDK.setDidiDeviceId(provider.deviceId)
        }
        config.businessInfo.let { provider ->
            OmegaSDK.setChannel(provider.marketChannel)
            OmegaSDK.setHotpatchVersion(provider.hotPatchVersion)
        }

        // dynamic features
        OmegaSDK.switchFullUIAutoTracker(false)
        OmegaSDK.setLogPrint(true)
        OmegaSDK.setPrintLogListener(PrintLogForwarder(config))
        // SDK init comes last so that every setting and callback above is already registered when
        // it starts.
        OmegaSDK.init(app.applicationContext)
    }

    override fun getTrackId(): String? = OmegaSDK.getOmegaId()

    override fun getOAID(): String? = OmegaSDK.getOAID()

    override fun getOAIDByAsyncResult(): String? = _oaid

    /**
     * A null WebView is ignored and Unit is returned. Otherwise the JS bridge is added to the
     * given view.
     */
    override fun injectJsBridgeToWebView(webView: WebView?) = webView?.let {
        OmegaSDK.addJsOmegaSDK(it)
    } ?: Unit

    override fun trackEvent(eventId: String?) =
            trackEvent(eventId, "", null)

    override fun trackEvent(eventId: String?, attrs: Map<String?, Any?>?) =
            trackEvent(eventId, "", attrs)

    override fun trackEvent(eventId: String?, eventLabel: String?, attrs: Map<String?, Any?>?) {
        // Null or blank ids are dropped on the caller's thread, before any async work is
        // scheduled.
        if (eventId.isNullOrBlank()) {
            return
        }

        // Pre-handling and sending run in the same task, so the config's handler always sees the
        // attributes before OmegaSDK receives them.
        ThreadUtils.doAsync {
            preHandleAttrs(eventId, attrs)
            OmegaSDK.trackEvent(eventId, eventLabel, attrs)
        }
    }

    override fun trackError(moduleName: String?, errorCode: String?, errorMsg: String?) {
        trackError(moduleName, null, errorCode, errorMsg, null)
    }

    override fun trackError(errName: String?, errorCode: String?, errorMsg: String?, attrs: MutableMap<String, Any>?) {
        trackError(null, errName, errorCode, errorMsg, attrs?.toMap<String?, Any?>())
    }

    override fun trackError(moduleName: String?, errorName: String?, errorCode: String?, errorMsg: String?, attrs: Map<String?, Any?>?) {
        ThreadUtils.doAsync {
            OmegaSDK.trackEvent(moduleName,
                    errorName,
                    errorCode,
                    errorMsg,
                    attrs?.mapValues {
                        it.value.toString()
                    }?.toMutableMap())
        }
    }

    override fun trackHttpTransactionEvent(attrs: MutableMap<String, Any>?) {
        ThreadUtils.doAsync {
            OmegaSDK.trackEvent(
                    "HttpTransactionEvent",
                    attrs?.mapValues {
                        it.value.toString()
                    }?.toMutableMap())
        }
    }

    override fun trackError(moduleName: String?, t: Throwable?) {
        // A null throwable is ignored without scheduling any work.
        t ?: return

        ThreadUtils.doAsync {
            OmegaSDK.trackEvent(moduleName, t)
        }
    }

    override fun getTrackableWebViewClient(): WebViewClient =
            OmegaSDK.newOmegaWebViewClient()

    override fun oaidSuccess(oaid: String?) {
        // Each change is logged through the error callback with the old and new values before the
        // new value is stored.
        _logger?.log("OmegaService -> oaid changed from ${this._oaid} to $oaid", null)
        this._oaid = oaid
    }

    /**
     * Returns null without calling anything when init has not yet stored a config.
     */
    private fun preHandleAttrs(eventId: String, attrs: Map<String?, Any?>?) =
            _config?.eventTrackerConfig?.onPreHandleAttrs(eventId, attrs)

}
