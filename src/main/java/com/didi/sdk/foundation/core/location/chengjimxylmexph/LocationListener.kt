/*
 * Callback contract for location results. A successful fix arrives as a non-null Location. A
 * failure arrives as an integer code with optional detail, and status changes come with nullable
 * name and description.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph

import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo
import com.didi.sdk.foundation.core.location.api.model.Location

interface LocationListener {
    /**
     * 定位错误回调
     * @param errCode 错误码
     * @param errorInfo 错误信息
     */
    fun onLocationError(errCode: Int, errorInfo: LocateErrorInfo?)

    /**
     * 定位结果回调
     * @param location 定位结果
     */
    fun onLocationChanged(location: Location)

    /**
     * 定位状态改变回调
     * @param name 名称
     * @param status 定位状态
     * @param desc 描述
     */
    fun onStatusChanged(name: String?, status: Int, desc: String?)
}
