/*
 * Runtime-retained annotation for Int coordinate system codes, as used on
 * LocationProvider.getCoordinateType.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 坐标系类型
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LocCoordinateType {
    /**
     * The codes skip 3, so a range check such as 1..4 would admit an undefined value.
     */
    companion object {

        //WGS-84
        const val COORDINATE_TYPE_WGS_84 = 1

        //国测局坐标系(谷歌地图坐标系)
        const val COORDINATE_TYPE_GCJ_02 = 2

        //百度坐标地图
        const val COORDINATE_TYPE_BD_09 = 4
    }
}
