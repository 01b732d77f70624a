/*
 * Registers a geo-reverse provider with LocationService and turns the last location's numeric
 * coordinate type into a CoordinateType. NGeoReverseResponse is a Gson-mapped response whose
 * "data" object supplies the city and district fields. It also reports fixed values for the county
 * and country fields.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.sdk.push.protobuf.ride.CoordinateType
import com.peltelin.driver.tnet.NBaseResponse
import java.io.Serializable

/**
 * 注入位置相关业务
 */
object LocationServiceConfig {
    fun init(context: Context) {
        // init must run before LocationService can use this provider, because this call is what
        // installs the LocationServiceConfig2 instance.
        LocationServiceProxy.getInstance().init(context, LocationServiceConfig2())
    }
    internal object CoordinateTypeProxy {
        /**
         * The value is computed again on every read. Code 1 maps to WGS_84 and 4 maps to BD_09,
         * as in LocCoordinateType.
         * Codes 2 and 3, any unknown code, and having no last location all map to GCJ_02.
         */
        val coordinateType: CoordinateType
            get() {
                val coordTypeTrack = LocationServiceProxy.getInstance().getLastLocation()?.coordinateType()
                return coordTypeTrack?.let {
                    when (it) {
                        1 -> CoordinateType.WGS_84
                        4 -> CoordinateType.BD_09
                        2, 3 -> CoordinateType.GCJ_02
                        else -> CoordinateType.GCJ_02
                    }
                } ?: CoordinateType.GCJ_02
            }
    }
    class Locator {
        /**
         * 当前定位结果的坐标系
         */
        fun getType(): CoordinateType = CoordinateTypeProxy.coordinateType

        companion object {
            @JvmField
            val instance = Locator()
        }
    }
    /**
     * 位置上报的类型
     */
    enum class ReportType(val value: Int) {
        DEFAULT(0)
    }
    internal class NGeoReverseResponse : GeoReverseProvider, NBaseResponse(), Serializable {
        @SerializedName("data")
        var mData: GeoReverseResponse? = null
        override fun getCityId(): String? {
            return mData?.cityId
        }
        override fun getCityIdAsInt(): Int {
            // A missing or non-numeric city id gives 0. For example, "110" gives 110 and "abc"
            // gives 0.
            return mData?.cityId?.toIntOrNull() ?: 0
        }
        override fun getCityName(): String? {
            return mData?.cityName
        }
        /**
         * The country code, county id and county name are constants: an empty string, 0 and null.
         */
        override fun getCountryCode(): String? {
            return ""
        }
        override fun getCountyId(): String? {
            return ""
        }
        override fun getCountyIdAsInt(): Int {
            return 0
        }
        override fun getCountyName(): String? {
            return null
        }
        override fun getDistrictCode(): String? {
            return mData?.districtCode
        }
        /**
         * Gson fills these fields from the JSON keys "city", "city_name" and "district_code".
         */
        inner class GeoReverseResponse {
            @SerializedName("city")
            var cityId: String? = null

            @SerializedName("city_name")
            var cityName: String? = null

            @SerializedName("district_code")
            var districtCode: String? = null

        }
    }
}

/**
 * 位置服务的初始化配置：日志、本地存储、逆地址编码和定位时机。
 */
class LocationServiceConfig2 : LocationServiceInitCallback {
    override val logger: LocationServiceInitCallback.LocLogger = LocationLoggerImpl()

    override val geoReverseDelegate: LocationServiceInitCallback.GeoReverseDelegate = GeoReverseDelegateImpl()

    override val bizController: LocationServiceInitCallback.BizController = LocationBizController(this)

    override val bizInfoProvider: LocationServiceInitCallback.BizInfoProvider = LocationBizInfoProvider()

    override fun getLocalStore(name: String): LocationServiceInitCallback.LocalStore = LocalStoreAdapter(name)
}
