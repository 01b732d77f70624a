/*
 * Binds one order entity to a row click and hands it to the holder's onItemClick; the item is
 * fixed when the listener is created.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity

/**
 * 订单项点击监听：分发到 holder.onItemClick
 */
class OrderItemClickListener(private val holder: OrderListAdapter.OrderItemViewHolder, private val item: OrderEntity) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick(item)
    }
}
