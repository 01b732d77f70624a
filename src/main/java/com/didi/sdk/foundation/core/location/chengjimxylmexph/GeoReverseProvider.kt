/*
 * The result of a reverse geocode: city, county and district of the last location.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph

interface GeoReverseProvider {
    fun getCityId(): String?

    fun getCityIdAsInt(): Int

    fun getCityName(): String?

    fun getCountryCode(): String?

    fun getCountyId(): String?

    fun getCountyIdAsInt(): Int

    fun getCountyName(): String?

    fun getDistrictCode(): String?
}
