/*
 * Forwards a tap to the callback's order-click handler with the bound entity, unlike the row path,
 * which calls onItemClick.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity

internal class StationModelClickListener(
    private val callback: OrderListAdapter.OrderClickCallback,
    private val item: OrderEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onOrderClick(item)
    }
}
