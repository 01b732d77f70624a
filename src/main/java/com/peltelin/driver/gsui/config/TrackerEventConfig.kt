/*
 * Supplies event-tracker settings: the package name from PackageCollector, a fixed upload host,
 * and no global attributes.
 */
package com.peltelin.driver.gsui.config

import com.didichuxing.omega.sdk.common.collector.PackageCollector
import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider

class TrackerEventConfig : TrackServiceProvider.TrackServiceInitConfig.EventTrackerConfig {

    override fun getAppPkgName(): String? {
        return PackageCollector.getPkgName()
    }

    override fun getGlobalAttrs(): MutableMap<String, Any>? {
        // Returns null, so no global attributes are supplied.
        return null
    }

    override fun getServerHost(): String {
        return "omgup.driver-app.example"
    }

    /**
     * The empty body leaves the attributes as they are.
     */
    override fun onPreHandleAttrs(pageName: String, attrs: MutableMap<String, Any>?) {
    }
}
