package com.peltelin.driver.gsui.config

import androidx.core.os.bundleOf
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.R
import com.peltelin.driver.login.DriverLoginHelper
import com.peltelin.driver.sdk.DriverApplication

/**
 * Token过期后的处理：接口返回token过期错误码时调用。
 */
private val TokenExpiredAction: () -> Unit = {
    LoggerFacade.getInstance().info("[NetReqService]", "接口请求返回token过期错误码")
    DriverLoginHelper.getInstance().onLogout(
        bundleOf("login_out_text" to DriverApplication.getInstance().resources.getString(R.string.driver_sdk_ticket_expired))
    )
}
