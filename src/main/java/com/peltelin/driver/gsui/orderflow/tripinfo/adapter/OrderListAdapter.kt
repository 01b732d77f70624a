/*
 * The trip-info list's adapter (OrderListFragment): the top summary, one row per order with its
 * actions (ActionType: call, cancel, end), and the change-sequence button. Taps go to the
 * fragment's OnActionListener. Written from OrderListFragment, its only caller.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ActionType
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderListItemData
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderTopButton

class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {

    private val data = ArrayList<OrderListItemData>()
    private var listener: OnActionListener? = null

    fun setData(list: List<OrderListItemData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_trip_info_order_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.actions.removeAllViews()
        holder.itemView.setOnClickListener(null)
        when (item) {
            is OrderTopButton -> holder.info.text = listOfNotNull(item.title, item.subtitle, item.secondTitle, item.secondSubtitle).joinToString("\n")
            is ChangeOrderSequenceButton -> {
                holder.info.text = item.title
                holder.itemView.setOnClickListener { listener?.onClickChangeOrderSeq(item) }
            }
            is OrderEntity -> {
                holder.info.text = "${item.passengerName ?: ""} (${item.phoneTail ?: ""}) ${item.statusText ?: ""}\n${item.fromName ?: ""} → ${item.toName ?: ""}"
                item.actions?.forEach { type -> addAction(holder.actions, type, item) }
            }
        }
    }

    private fun addAction(actions: LinearLayout, @ActionType type: Int, item: OrderEntity) {
        val text = when (type) {
            ActionType.CALL_PASSENGER -> R.string.trip_info_call_passenger
            ActionType.CANCEL_ORDER -> R.string.cancel_order
            ActionType.END_ORDER -> R.string.end_order
            else -> return
        }
        val button = TextView(actions.context)
        button.setText(text)
        button.setPadding(0, 16, 32, 16)
        button.setOnClickListener {
            when (type) {
                ActionType.CALL_PASSENGER -> listener?.onClickCallPassenger(item)
                ActionType.CANCEL_ORDER -> listener?.onClickCancelOrder(item)
                else -> listener?.onClickEndOrder(item)
            }
        }
        actions.addView(button)
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val info: TextView = itemView.findViewById(R.id.tv_order_info)
        val actions: LinearLayout = itemView.findViewById(R.id.ll_action)
    }

    interface OnActionListener {
        fun onClickEndOrder(entity: OrderEntity)

        fun onClickCallPassenger(entity: OrderEntity)

        fun onClickCancelOrder(entity: OrderEntity)

        fun onClickChangeOrderSeq(btnInfo: ChangeOrderSequenceButton)
    }
}
