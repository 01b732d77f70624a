/*
 * A locally built BaseNetResponse whose errMsg returns the app's localized network-error string,
 * read from resources on each call.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.R
import com.peltelin.driver.sdk.DriverApplication

/**
 * 请求拦截失败时使用的本地网络错误响应。
 */
class FailedNetResponse : BaseNetResponse {

    override fun errMsg(): String {
        return DriverApplication.getInstance().getString(R.string.driver_sdk_local_err_network)
    }
}
