/*
 * A single shared click handler for the serving header's back button that logs the tap and then
 * closes the order serving activity.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.view.View
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.sdk.BaseRawActivity

/**
 * StationServingHeaderView返回按钮点击监听器
 * 
 * 处理返回按钮的用户点击事件：记录日志并关闭订单服务页面。
 */
internal object StationServingHeaderBackClickListener : View.OnClickListener {
    
    /**
     * 处理返回按钮点击事件
     * 
     * 点击返回按钮时，关闭订单服务Activity（如果存在）
     * 
     * @param v 被点击的返回按钮View
     */
    override fun onClick(v: View?) {
        // 记录返回按钮点击事件
        LoggerFacade.getInstance().info("StationServingHeaderView back click")
        // When no order serving activity is returned, only the log line is written and nothing
        // closes.
        BaseRawActivity.getOrderServingActivity()?.finish()
    }
}
