/*
 * Sets up event tracking by building tracker components from the application, handing them to
 * TrackService, then switching MAS SDK debug mode off.
 */
package com.peltelin.driver.gsui.config

import android.app.Application
import com.didichuxing.mas.sdk.quality.init.MASSDK
import com.didi.sdk.foundation.core.tracker.api.TrackService

object TrackConfigInitializer {

    fun initTrackerConfig(application: Application) {
        // A new components instance is built on every call.
        val trackerComponents = TrackerComponentsImpl(application)
        TrackService.getInstance().init(application, trackerComponents)
        MASSDK.setDebugModel(false)
    }
}
