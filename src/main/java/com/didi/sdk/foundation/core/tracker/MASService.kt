/*
 * Connects the MAS monitoring SDK to the app's tracker interface. init must run first: it passes
 * the debug flag, upload host and SDK version to MASSDK, and installs lambdas that MASSDK can call
 * later to read user, device, id and channel values from the config objects. It then sets a report
 * flag and a log forwarder, and only then calls MASSDK.launch. The mock methods trigger test ANRs
 * and crashes through MASSDK. Crash callbacks are tracked in a map keyed by the caller's callback,
 * so each callback is registered only once.
 */
package com.didi.sdk.foundation.core.tracker

import android.app.Application
import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.didichuxing.mas.sdk.quality.collect.crash.CrashCallbacks
import com.didichuxing.mas.sdk.quality.init.MASSDK
import com.didichuxing.mas.sdk.quality.report.chengjikxyijr
import com.didichuxing.mas.sdk.quality.report.chengjizcocqdp_2
import com.didichuxing.omega.sdk.common.OmegaConfig

/**
 * mas 端监控实现
 *
 */
class MASService : TrackServiceProvider.PerformanceTracker {

    /**
     * Keyed by the caller's callback; a present key means that callback was already handed to
     * MASSDK, so later registration calls for it do nothing. Unregistering a callback removes
     * its entry.
     */
    private val _crashCallbackCache =
        mutableMapOf<TrackServiceProvider.PerformanceTracker.CrashCallback, MASCrashCallbacks>()

    /**
     * mas 端监控 初始化
     *
     * @param app 调用 MASSDK.launch(app)
     * @param config 相应的配置信息
     */
    fun init(app: Application, config: TrackServiceProvider.TrackServiceInitConfig) {
        // 是否是 debug 包
        MASSDK.setDebugModel(config.isDebugModel)
        // omega sdk 的版本信息
        MASSDK.setOmegaSDKVersion(OmegaConfig.SDK_VERSION)
        // 上报的 Host 地址
        config.systemInfo.let {
            MASSDK.setUploadHost(it.masServerHost)
        }
        config.userInfo.let {
            // uid provider
            MASSDK.setGetUid {
                // These are lambdas rather than copied values, so MASSDK reads uid, token and
                // phone through the captured user info each time it asks.
                it.userId
            }
            // ui cid provider
            MASSDK.setGetUiCid(TokenProvider(it::getToken))
            // phone provider
            MASSDK.setGetPhone(MasPhoneProvider(it::getUserPhone))
        }
        config.locationInfo.let {
            // city id provider
            MASSDK.setGetCityId(chengjikxyijr.chengjidvczma {
                it.locCityId.toString()
            })
            // time offset provider
            MASSDK.setGetTimeOffset(LongValueAdapter(it::getTimeOffsetInMillis))
            // DailingCountryCode
            MASSDK.setGetDailingCountryCode {
                it.dialCountryCode
            }
            // user language
            MASSDK.setCustomLocale {
                it.locale
            }
        }
        config.idInfo.let {
            MASSDK.setGetDidiDeviceId(DeviceIdProvider(it::getDeviceId))
        }
        config.businessInfo.let {
            MASSDK.setGetChannel {
                it.marketChannel
            }

            MASSDK.setGetHotpatchVersion(TimestampProvider(it::getHotPatchVersion))
        }

        // mas 上报模块的开关, 设置为 true
        chengjikxyijr.chengjijptvcs = true

        chengjizcocqdp_2.chengjimxylmexph =
                PrintLogForwarder(config)

        // Called last so every setting and provider above is already in place when MASSDK starts.
        MASSDK.launch(app)

    }

    override fun mockANR() {
        MASSDK.testANR()
    }

    override fun mockJavaCrash() {
        MASSDK.testJavaCrash(false)
    }

    override fun mockNativeCrash() {
        MASSDK.testNativeCrash(false)
    }

    override fun registerCrashCallback(callback: TrackServiceProvider.PerformanceTracker.CrashCallback?) {
        callback?.let {
            // takeIf yields null when the callback is already a key, which skips both the map
            // insert and the MASSDK registration.
            _crashCallbackCache.takeIf {
                !it.containsKey(callback)
            }?.let {
                it[callback] =
                        MASCrashCallbacks(callback)
                MASSDK.registerCrashCallbacks(
                    it[callback]
                )
            }
        }
    }

    override fun unregisterCrashCallback(callback: TrackServiceProvider.PerformanceTracker.CrashCallback?) {
        callback?.let {
            // A null callback, or one that was never registered, falls through without any call to
            // MASSDK.
            _crashCallbackCache.remove(it)?.let {
                MASSDK.unregisterCrashCallbacks(it)
            }
        }
    }

    private class MASCrashCallbacks(private val callback: TrackServiceProvider.PerformanceTracker.CrashCallback) :
        CrashCallbacks {
        /**
         * A null stack trace map is dropped, so the wrapped callback only ever receives non-null
         * maps.
         */
        override fun onCrash(stackTrace: Map<String?, String?>?) {
            stackTrace?.let {
                callback.onCrash(it)
            }
        }
    }
}
