/*
 * The station trip's order-card actions, which OrderStationListFragment answers: end the trip,
 * call the passenger, cancel the order. Written from the fragment and the card adapter.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel

interface IOrderActionListener {
    fun onClickFinishOrder(orderEntity: OrderStationListModel.OrderEntity)

    fun onClickCallPassenger(orderEntity: OrderStationListModel.OrderEntity)

    fun onClickCancelOrder(orderEntity: OrderStationListModel.OrderEntity)
}
