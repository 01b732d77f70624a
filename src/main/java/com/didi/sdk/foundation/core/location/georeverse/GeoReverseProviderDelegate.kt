/*
 * Holds the last reverse geocode result; update copies the values of the given provider.
 */
package com.didi.sdk.foundation.core.location.georeverse

import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider

class GeoReverseProviderDelegate : GeoReverseProvider {
    /**
     * update replaces this whole and never changes it in place, so a reader sees every field from
     * one result. It is null until the first update.
     */
    @Volatile
    private var info: GeoReverseInfo? = null

    /**
     * Each value is read from the provider once, so later changes inside that provider are not
     * seen until the next update.
     */
    fun update(provider: GeoReverseProvider) {
        info = GeoReverseInfo(
            provider.getCityId(),
            provider.getCityIdAsInt(),
            provider.getCityName(),
            provider.getCountryCode(),
            provider.getCountyId(),
            provider.getCountyIdAsInt(),
            provider.getCountyName(),
            provider.getDistrictCode()
        )
    }

    override fun getCityId(): String? = info?.getCityId()

    /**
     * Before any update the int ids are 0 and the string getters return null.
     */
    override fun getCityIdAsInt(): Int = info?.getCityIdAsInt() ?: 0

    override fun getCityName(): String? = info?.getCityName()

    override fun getCountryCode(): String? = info?.getCountryCode()

    override fun getCountyId(): String? = info?.getCountyId()

    override fun getCountyIdAsInt(): Int = info?.getCountyIdAsInt() ?: 0

    override fun getCountyName(): String? = info?.getCountyName()

    override fun getDistrictCode(): String? = info?.getDistrictCode()
}
