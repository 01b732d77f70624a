/*
 * Forwards a tap on a row to the callback's item-click handler with the order entity bound at
 * construction.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity

internal class StationItemClickListener(
    private val callback: OrderListAdapter.OrderClickCallback,
    private val item: OrderEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.onItemClick(item)
    }
}
