/*
 * Holds the result of a reverse geocode as Gson-mapped fields and exposes it read-only through the
 * GeoReverseProvider getters. Each JSON key named in @SerializedName fills one private backing
 * field, and the overriding getters only return those fields.
 */
package com.didi.sdk.foundation.core.location.georeverse

import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider
import com.google.gson.annotations.SerializedName

/**
 * Whether built through this constructor or filled by Gson, the two Int ids come out as 0 when
 * their keys are absent, while the String fields stay null.
 */
class GeoReverseInfo constructor(
        @SerializedName("city_id")
        private var _cityId: String?,

        @SerializedName("city_id_int")
        private var _cityIdAsInt: Int = 0,

        @SerializedName("city_name")
        private var _cityName: String?,

        @SerializedName("country_code")
        private var _countryCode: String?,

        @SerializedName("county_id")
        private var _countyId: String?,

        @SerializedName("county_id_int")
        private var _countyIdAsInt: Int = 0,

        @SerializedName("county_name")
        private var _countyName: String?,

        @SerializedName("district_code")
        private var _districtCode: String?
) : GeoReverseProvider {


    override fun getCityId(): String? = _cityId

    override fun getCityIdAsInt(): Int = _cityIdAsInt

    override fun getCityName(): String? = _cityName

    override fun getCountryCode(): String? = _countryCode

    override fun getCountyId(): String? = _countyId

    override fun getCountyIdAsInt(): Int = _countyIdAsInt

    override fun getCountyName(): String? = _countyName

    override fun getDistrictCode(): String? = _districtCode
}
