/*
 * Runtime-retained annotation whose companion holds Long update intervals, where a smaller value
 * means more frequent locating.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class LocFrequency {
    /**
     * The declaration order is not the value order: battery save at 9000 lies between normal at
     * 3000 and low at 36000, while more battery save at 72000 is longest.
     */
    companion object {
        /*高频*/
        const val LOCATE_FREQUENCY_HIGH: Long = 1000

        /*正常频率*/
        const val LOCATE_FREQUENCY_NORMAL: Long = 3000

        /*低频*/
        const val LOCATE_FREQUENCY_LOW: Long = 36000

        /*省电*/
        const val LOCATE_FREQUENCY_BATTERY_SAVE: Long = 9000

        /*更省电*/
        const val LOCATE_FREQUENCY_MORE_BATTERY_SAVE: Long = 72000
    }
}
