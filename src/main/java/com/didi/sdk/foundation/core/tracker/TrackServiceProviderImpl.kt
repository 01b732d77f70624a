/*
 * Implements TrackServiceProvider with two backends: init sets up both with the same app and
 * config, performance tracking is served by the MASService instance, and event tracking by the
 * OmegaService instance.
 */
package com.didi.sdk.foundation.core.tracker

import android.app.Application
import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjimxylmexph_2

/**
 * 描述：日志服务的封装
 */
@chengjimxylmexph_2(chengjimxylmexph = TrackServiceProvider::class)
internal class TrackServiceProviderImpl: TrackServiceProvider {

    /**
     * Lazy, so each backend is built on first access, whether that comes from init or from a
     * getter.
     */
    private val _mas: MASService by lazy { MASService() }
    private val _omega: OmegaService by lazy { OmegaService() }

    override fun init(app: Application, config: TrackServiceProvider.TrackServiceInitConfig) {
        _mas.init(app, config)
        _omega.init(app, config)
    }

    override fun getPerformanceTracker(): TrackServiceProvider.PerformanceTracker {
        return _mas
    }

    override fun getEventTracker(): TrackServiceProvider.EventTracker {
        return _omega
    }
}
