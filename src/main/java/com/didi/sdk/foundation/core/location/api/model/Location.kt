/*
 * One location fix as the location service hands it out.
 */
package com.didi.sdk.foundation.core.location.api.model

import android.os.Bundle
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocCoordinateType

interface Location {
    /**
     * In the fix read back from KfLocalLocationCache, this returns the object itself.
     */
    fun didiLocation(): Any

    fun altitude(): Double

    fun latitude(): Double

    fun longitude(): Double

    fun accuracy(): Float

    @LocCoordinateType
    fun coordinateType(): Int

    fun localTime(): Long

    /**
     * LocationReporter sends this value as the upload's GPS time, and its own clock as the mobile
     * time.
     */
    fun time(): Long

    fun provider(): String?

    fun isGpsLoc(): Boolean

    fun bearing(): Float

    fun speed(): Float

    /**
     * A fix read back from the local cache keeps neither this nor getExtra, and both return null.
     */
    fun vdrLocationJson(): String?

    fun getExtra(): Bundle?
}
