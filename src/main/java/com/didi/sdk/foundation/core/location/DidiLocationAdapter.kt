/*
 * Wraps an SDK DIDILocation as this module's Location type. Every accessor reads the wrapped
 * object afresh on each call, with nothing cached. Most values pass straight through, but the
 * coordinate type is remapped and the GPS flag is derived from the provider string.
 */
package com.didi.sdk.foundation.core.location

import android.os.Bundle
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocCoordinateType
import com.didi.sdk.foundation.core.location.api.model.Location
import com.didichuxing.bigdata.dp.locsdk.DIDILocation

class DidiLocationAdapter constructor(private val location: DIDILocation) : Location {
    /**
     * Returns the wrapped SDK object untyped, so callers must cast it back to DIDILocation to use
     * it.
     */
    override fun didiLocation(): Any {
        return location
    }

    override fun altitude(): Double {
        return location.chengjiuwrfsse()
    }

    override fun latitude(): Double {
        return location.chengjicdajhdt()
    }

    override fun longitude(): Double {
        return location.chengjizcocqdp()
    }

    override fun accuracy(): Float {
        return location.chengjimxylmexph()
    }

    // Maps the SDK's coordinate type onto this module's values
    @LocCoordinateType
    override fun coordinateType(): Int {
        // For example, an SDK value of 0 yields 4 and 1 yields 2. Any other value, including ones
        // added later, falls through to 1.
        return when (location.chengjiolyjs()) {
            0 -> { 4 }
            1 -> { 2 }
            else -> { 1 }
        }
    }

    override fun localTime(): Long {
        return location.chengjirzsqrbevn()
    }

    override fun time(): Long {
        return location.chengjirescukmte()
    }

    override fun provider(): String? {
        return location.chengjifamjy()
    }

    override fun isGpsLoc(): Boolean {
        // This is an exact, case-sensitive match on the provider string, and a null provider
        // yields false.
        return "gps" == location.chengjifamjy()
    }

    override fun bearing(): Float {
        return location.chengjimqhggn()
    }

    override fun speed(): Float {
        return location.chengjikxyijr()
    }

    override fun vdrLocationJson(): String? {
        return location.chengjitnayafd()
    }

    override fun getExtra(): Bundle? {
        return location.chengjieiyxwliu()
    }
}
