/*
 * Click handler that asks the delegate's presenter to cancel this order by its id. It does nothing
 * when there is no presenter.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

import android.view.View
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel

class OrderCancelClickListener(
    private val delegate: GetOnMvpDelegate,
    private val orderEntity: StationOrderModel.OrderEntity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        delegate.presenter?.cancelOrder(orderEntity.orderId)
    }
}
