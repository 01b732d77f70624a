/*
 * Answers the tracking service's requests for business info: a channel string taken from SdkUtil,
 * and a number read from the launcher framework's StartTimeProvider service through its bundle
 * context.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.didi.sdk.util.TextUtil
import com.didichuxing.swarm.launcher.SwarmLauncher
import com.didichuxing.swarm.launcher.service.StartTimeProvider
import com.peltelin.driver.sdk.util.SdkUtil

internal class TrackBusinessInfoProvider : TrackServiceProvider.TrackServiceInitConfig.BusinessInfoProvider {

    override fun getMarketChannel(): String? {
        return SdkUtil.getHotPatchVersion().run {
            if (TextUtil.isEmpty(this)) {
                SdkUtil.getMarketChannel()
            } else {
                this
            }
        }
    }

    override fun getHotPatchVersion(): Long {
        // Every lookup step can yield null: a missing bundle context, no registered service
        // reference, or a null service.
        val startTimeProvider =
            SwarmLauncher.getInstance().framework.bundleContext?.let { context ->
                context.getServiceReference(StartTimeProvider::class.java)?.let { reference ->
                    context.getService(reference) as StartTimeProvider?
                }
            }

        // Falls back to 0 when the service could not be found.
        return startTimeProvider?.startTime ?: 0
    }
}
