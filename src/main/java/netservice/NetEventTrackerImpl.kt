/*
 * The net service's events go to the app's event tracker, each with the attributes last set.
 */
package netservice

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetEventTracker
import com.didi.sdk.foundation.core.tracker.api.TrackService

class NetEventTrackerImpl : NetEventTracker {

    @Volatile
    private var attrs: Map<String, String> = emptyMap()

    override fun trackEvent(eventId: String, label: String?, attrs: Map<String, Any?>?) {
        val all = HashMap<String, Any>(this.attrs)
        attrs?.forEach { (k, v) -> if (v != null) all[k] = v }
        TrackService.getInstance().getLogger()?.trackEvent(eventId, label, all)
    }

    override fun setAttrs(attrs: Map<String, String>) {
        this.attrs = HashMap(attrs)
    }
}
