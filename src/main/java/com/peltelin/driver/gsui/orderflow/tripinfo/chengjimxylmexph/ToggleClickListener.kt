/*
 * Expands or collapses one station row on click: it flips the stored flag for that row, then has
 * the holder toggle the station.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.animation.ObjectAnimator
import android.view.View
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel

/**
 * 展开/收起点击监听
 */
class ToggleClickListener(private val holder: OrderStationListAdapter.ViewHolder, private val position: Int, private val station: OrderStationListModel.StationEntity, val animator: ObjectAnimator) : View.OnClickListener {
    override fun onClick(view: View) {
        // The flag is held on the adapter class and keyed by position, and it changes before
        // toggleStation runs.
        OrderStationListAdapter.mExpandFlag.set(position, !OrderStationListAdapter.mExpandFlag.get(position))
        // OrderExpandListener wraps this listener, which also exposes the animator.
        holder.doExpandOrFold(station, position, OrderExpandListener(this))
    }
}
