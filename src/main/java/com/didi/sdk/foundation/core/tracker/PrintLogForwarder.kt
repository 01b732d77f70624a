/*
 * Forwards every printLog call to the config's error callback with its message and throwable. The
 * log level is ignored, and nothing happens when no callback is set.
 */
package com.didi.sdk.foundation.core.tracker

import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.didichuxing.mas.sdk.quality.report.chengjizcocqdp_2
import com.didichuxing.omega.sdk.common.OmegaConfig

internal class PrintLogForwarder(
        private val components: TrackServiceProvider.TrackServiceInitConfig
) : chengjizcocqdp_2.chengjizcocqdp, OmegaConfig.IPrintLogListener {

    override fun printLog(logLevel: Int, msg: String?, throwable: Throwable?) {
        components.errorCallback?.log(msg, throwable)
    }

}
