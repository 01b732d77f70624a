/*
 * The trip-info list's adapter (OrderListFragment, OrderListDialogFragment), joined with its twin
 * FeatureOrderAdapter: the top summary and the change-sequence feature as FeatureViewHolder rows
 * (the feature row opens its web page: FeatureOrderClickListener2, FeatureOrderClickListener), and
 * one OrderItemViewHolder row per order with its actions (ActionType: call, cancel, end). An
 * order's taps go through OrderClickCallback: onItemClick calls the passenger (the passenger line
 * and the call action), onOrderClick ends the order (the end action); cancel goes straight to the
 * host's OnActionListener. Written from OrderListFragment and the click listeners that name these
 * members.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.FeatureOrderClickListener
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.FeatureOrderClickListener2
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.OrderItemClickListener
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.StationItemClickListener
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.StationModelClickListener
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ActionType
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderListItemData
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderTopButton

class OrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = ArrayList<OrderListItemData>()
    private var listener: OnActionListener? = null

    /** An order's row taps, read through the host's listener at each click. */
    private val orderClick = object : OrderClickCallback {
        override fun onItemClick(item: OrderEntity) {
            listener?.onClickCallPassenger(item)
        }

        override fun onOrderClick(item: OrderEntity) {
            listener?.onClickEndOrder(item)
        }
    }

    fun setData(list: List<OrderListItemData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int = data[position].getDataType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == OrderListItemData.DATA_TYPE_DEFAULT) {
            OrderItemViewHolder(inflater.inflate(R.layout.layout_trip_info_order_item, parent, false), orderClick)
        } else {
            FeatureViewHolder(inflater.inflate(R.layout.layout_trip_info_feature_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (holder is FeatureViewHolder) {
            holder.llFeatureOrder.setOnClickListener(null)
            holder.tvFeature.setOnClickListener(null)
            if (item is OrderTopButton) {
                holder.tvFeature.text = listOfNotNull(item.title, item.subtitle, item.secondTitle, item.secondSubtitle).joinToString("\n")
            } else if (item is ChangeOrderSequenceButton) {
                holder.tvFeature.text = item.title
                holder.llFeatureOrder.setOnClickListener(FeatureOrderClickListener2(holder, item))
                holder.tvFeature.setOnClickListener(FeatureOrderClickListener(holder, item))
            }
        } else if (holder is OrderItemViewHolder && item is OrderEntity) {
            holder.info.text = "${item.passengerName ?: ""} (${item.phoneTail ?: ""}) ${item.statusText ?: ""}\n${item.fromName ?: ""} → ${item.toName ?: ""}"
            holder.info.setOnClickListener(OrderItemClickListener(holder, item))
            holder.actions.removeAllViews()
            item.actions?.forEach { type -> addAction(holder, type, item) }
        }
    }

    private fun addAction(holder: OrderItemViewHolder, @ActionType type: Int, item: OrderEntity) {
        val text = when (type) {
            ActionType.CALL_PASSENGER -> R.string.trip_info_call_passenger
            ActionType.CANCEL_ORDER -> R.string.cancel_order
            ActionType.END_ORDER -> R.string.end_order
            else -> return
        }
        val button = TextView(holder.actions.context)
        button.setText(text)
        button.setPadding(0, 16, 32, 16)
        button.setOnClickListener(when (type) {
            ActionType.CALL_PASSENGER -> StationItemClickListener(orderClick, item)
            ActionType.CANCEL_ORDER -> View.OnClickListener { listener?.onClickCancelOrder(item) }
            else -> StationModelClickListener(orderClick, item)
        })
        holder.actions.addView(button)
    }

    override fun getItemCount(): Int = data.size

    /** The top summary or the change-sequence feature: its title in the row's container. */
    class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llFeatureOrder: LinearLayout = itemView.findViewById(R.id.ll_feature_order)
        val tvFeature: TextView = itemView.findViewById(R.id.tv_feature)
    }

    /** One order: the passenger and route line, and its actions. */
    class OrderItemViewHolder(itemView: View, private val callback: OrderClickCallback) : RecyclerView.ViewHolder(itemView) {
        val info: TextView = itemView.findViewById(R.id.tv_order_info)
        val actions: LinearLayout = itemView.findViewById(R.id.ll_action)

        fun onItemClick(item: OrderEntity) {
            callback.onItemClick(item)
        }
    }

    /** An order row's taps: the order's item (its passenger) and the order itself (ending it). */
    interface OrderClickCallback {
        fun onItemClick(item: OrderEntity)

        fun onOrderClick(item: OrderEntity)
    }

    interface OnActionListener {
        fun onClickEndOrder(entity: OrderEntity)

        fun onClickCallPassenger(entity: OrderEntity)

        fun onClickCancelOrder(entity: OrderEntity)

        fun onClickChangeOrderSeq(btnInfo: ChangeOrderSequenceButton)
    }
}
