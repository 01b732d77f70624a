/*
 * Routes integer click types from the card list to the adapter's action listener, reading
 * actionListener at each click so a listener set later is still used.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderStationCardListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel

/**
 * 订单点击类型监听（IClickTypeListener）：按类型派发订单事件
 */
class ClickTypeDispatcher(private val adapter: OrderStationCardListAdapter) : OrderStationCardListAdapter.IClickTypeListener {
    override fun onClick(actionType: Int?, orderEntity: OrderStationListModel.OrderEntity?) {
        // Types other than 1, 2 and 3, a null order or a null listener drop the click without any
        // call.
        when (actionType) {
            1 -> {
                if (orderEntity != null) {
                    adapter.listener?.onClickFinishOrder(orderEntity)
                }
            }

            2 -> {
                if (orderEntity != null) {
                    adapter.listener?.onClickCallPassenger(orderEntity)
                }
            }

            3 -> {
                if (orderEntity != null) {
                    adapter.listener?.onClickCancelOrder(orderEntity)
                }
            }
        }
    }
}
