/*
 * Runtime-retained annotation whose companion holds Int codes for system location switch states:
 * -1 marks an unknown state and 0 the normal one.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class LocSystemSwitchState {
    companion object {
        const val UNKNOWN = -1
        const val NORMAL_LOC_SWITCH = 0
        const val LOCATION_SWITCH_GPS_ONLY = 1
        const val LOCATION_SWITCH_NETWORK_ONLY = 2
        const val WIFI_SCAN_DISABLED = 3
        const val LOCATION_SWITCH_CLOSE = 4

    }

}
