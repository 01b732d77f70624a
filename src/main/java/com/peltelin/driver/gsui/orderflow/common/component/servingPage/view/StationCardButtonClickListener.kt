/*
 * Handles clicks for one button of a station serving card. Each instance holds the card's button
 * list and its own index, which must lie within that list or every lookup throws. On a click it
 * tracks the button text, logs the button's station status change type, and passes that type to
 * the card's action listener.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.view.View
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse
import com.peltelin.driver.util.ClickTracker

/**
 * StationServingCardView专用按钮点击监听器
 * 
 * 处理卡片视图中各个操作按钮的点击事件。
 * 
 * 主要功能：
 * 1. 上报按钮点击
 * 2. 记录日志
 * 3. 将按钮对应的站点状态变更类型转发到外部监听器
 */
internal class StationCardButtonClickListener(
    private val buttons: List<OrderDetailResponse.Button>,
    private val index: Int,
    private val cardView: StationServingCardView,
    private val stationData: OrderDetailResponse.StationData
) : View.OnClickListener {
    
    /**
     * 处理按钮点击事件
     * 
     * @param v 被点击的按钮View
     */
    override fun onClick(v: View?) {
        // 埋点上报
        ClickTracker.track(buttons[index].text)
        // The change type is logged instead of the index, so the log shows what the listener
        // receives; with no listener set, only tracking and logging happen.
        LoggerFacade.getInstance().info(
            "ServingPageCardView button click, type= ${buttons[index].stationStatusChangeType}"
        )
        // 转发按钮点击事件到外部监听器
        cardView.actionListener?.onButtonClick(buttons[index].stationStatusChangeType)
    }
}
