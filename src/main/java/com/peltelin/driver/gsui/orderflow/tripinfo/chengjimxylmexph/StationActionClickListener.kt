/*
 * Reports a tap as the action button's type plus its order, so one listener serves every button
 * kind on a row.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderStationCardListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel

internal class StationActionClickListener(
    private val listener: OrderStationCardListAdapter.IClickTypeListener,
    private val actionButton: OrderStationListModel.ActionButton,
    private val order: OrderStationListModel.OrderEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onClick(actionButton.type, order)
    }
}
