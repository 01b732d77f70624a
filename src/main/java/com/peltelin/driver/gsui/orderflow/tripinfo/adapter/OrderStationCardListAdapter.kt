/*
 * Shows a list of order cards, one per OrderEntity, each with a status icon, a phone suffix, an
 * optional capped price, a row of action buttons and a nested passenger list. The adapter keeps
 * its own copy of the entities, which setData replaces in full and clearData empties, and every
 * change redraws all rows. Each ViewHolder rebuilds its action row from scratch on every bind.
 * Every button's click goes through a StationActionClickListener that wraps the single
 * ClickTypeDispatcher built from this adapter, which bindData receives as an IClickTypeListener.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.IOrderActionListener
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.ClickTypeDispatcher
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.StationActionClickListener
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.StringUtils

class OrderStationCardListAdapter :
    RecyclerView.Adapter<OrderStationCardListAdapter.ViewHolder>() {

    /**
     * Filled by copying the caller's list in setData, so later changes to that list don't reach
     * the adapter until setData is called again.
     */
    private val data: MutableList<OrderStationListModel.OrderEntity> = mutableListOf()
    internal var listener: IOrderActionListener? = null
    /**
     * Created once per adapter and handed to every bound row, so all rows send their clicks
     * through the same IClickTypeListener instance.
     */
    private val clickTypeListener = ClickTypeDispatcher(this)

    /**
     * Built-in icon codes, matched against a button's iconType only when the button has no
     * iconUrl; any other code hides the icon.
     */
    companion object {
        const val ACTION_FINISH_ORDER = 1
        const val ACTION_CANCEL_ORDER = 3
        const val ACTION_CALL_PASSENGER = 2
    }


    /**
     * Clearing before adding leaves exactly newData in the list. With no per-item diff,
     * notifyDataSetChanged rebinds every visible row.
     */
    fun setData(newData: List<OrderStationListModel.OrderEntity>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun setOrderActionListener(listener: IOrderActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStationCardListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_station_order_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderStationCardListAdapter.ViewHolder, position: Int) {
        val item = data[position]
        holder.bindData(item,clickTypeListener)
    }

    override fun getItemCount(): Int = data.size


    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private var orderListContainer = itemView.findViewById<LinearLayout>(R.id.ll_action)
        private var passengerListRV = itemView.findViewById<RecyclerView>(R.id.rv_passenger_list)
        private var ivPassengerStatus = itemView.findViewById<ImageView>(R.id.iv_passenger_status)
        private var tvPhoneSuffix = itemView.findViewById<TextView>(R.id.tv_phone_suffix)
        private var tvPhoneSuffixTag = itemView.findViewById<TextView>(R.id.tv_phone_suffix_tag)
        private var llCapPrice = itemView.findViewById<LinearLayout>(R.id.ll_cap_price)
        private var tvCapPrice = itemView.findViewById<TextView>(R.id.tv_cap_price)
        private var tvCapPriceUnit = itemView.findViewById<TextView>(R.id.tv_cap_price_unit)
        private var passengerListAdapter = OrderStationPassengerListAdapter()

        /**
         * Every view is written on each bind because holders are recycled between entities, and
         * the action row is emptied and rebuilt rather than patched.
         */
        fun bindData(
            orderEntity: OrderStationListModel.OrderEntity,
            clickTypeListener: IClickTypeListener
        ) {
            if (orderEntity.statusIcon != null) {
                Glide.with(DriverApplication.getInstance().applicationContext)
                    .load(orderEntity.statusIcon)
                    .centerCrop().into(ivPassengerStatus)
            } else {
                Glide.with(DriverApplication.getInstance().applicationContext)
                    .clear(ivPassengerStatus)
                ivPassengerStatus.setImageDrawable(null)
            }
            tvPhoneSuffix.text = orderEntity.phoneSuffix
            tvPhoneSuffixTag.text = orderEntity.phoneSuffixTag
            // A blank price hides the whole price block, unit included, rather than showing an
            // empty value.
            if (!StringUtils.isEmpty(orderEntity.price)) {
                llCapPrice.visibility = View.VISIBLE
                tvCapPrice.text = orderEntity.price
                tvCapPriceUnit.text = orderEntity.priceUnit
            } else {
                llCapPrice.visibility = View.GONE
            }
            val actionList = orderEntity.actionButtons
            if (actionList.isNullOrEmpty()) {
                orderListContainer.visibility = View.GONE
            } else {
                orderListContainer.visibility = View.VISIBLE
                // Removing the old children first stops buttons from a previously bound entity
                // from piling up in a recycled holder.
                orderListContainer.removeAllViews()
                for (item in actionList) {
                    // A button with neither text nor an icon URL is dropped entirely, so it gets
                    // no view, no click handler and no divider.
                    if (StringUtils.isEmpty(item.iconUrl) && StringUtils.isEmpty(
                            item.text
                        )
                    ) {
                        continue
                    }
                    val orderItem =
                        LayoutInflater.from(itemView.context).inflate(
                            R.layout.layout_trip_info_all_orders_action_item,
                            orderListContainer,
                            false
                        )
                    val tvActionItem = orderItem.findViewById<TextView>(R.id.tv_action_item)
                    val ivActionIcon = orderItem.findViewById<ImageView>(R.id.iv_action_icon)
                    if (!StringUtils.isEmpty(item.text)) {
                        tvActionItem.text = item.text
                    }
                    if (!TextUtils.isEmpty(item.iconUrl)) {
                        Glide.with(DriverApplication.getInstance().applicationContext)
                            .load(item.iconUrl)
                            .centerCrop().into(ivActionIcon)
                    } else {
                        // This fallback runs only when iconUrl is empty. For example, iconType 2
                        // shows the phone drawable, while a null or unknown type hides the icon
                        // view. Each button view is freshly inflated, so hiding the icon affects
                        // this button only.
                        when (item.iconType) {
                            ACTION_FINISH_ORDER -> ivActionIcon.setImageResource(R.drawable.icon_end_order)
                            ACTION_CALL_PASSENGER -> ivActionIcon.setImageResource(R.drawable.icon_phone)
                            ACTION_CANCEL_ORDER -> ivActionIcon.setImageResource(R.drawable.icon_cancel_order)
                            else -> ivActionIcon.visibility = View.GONE
                        }
                    }
                    orderItem.setOnClickListener(
                        StationActionClickListener(
                            clickTypeListener,
                            item,
                            orderEntity
                        )
                    )
                    // A divider goes in before every kept button except the first, since
                    // childCount counts only the views already added in this loop. With three
                    // buttons where the second is skipped, the row becomes button, divider,
                    // button.
                    if (orderListContainer.childCount > 0) {
                        // each separator needs its own view, a view can only have one parent
                        val divideLine =
                            LayoutInflater.from(itemView.context).inflate(
                                R.layout.layout_trip_info_divide_line,
                                orderListContainer,
                                false
                            )
                        orderListContainer.addView(divideLine)
                    }
                    orderListContainer.addView(orderItem)
                }
            }

            // A new LinearLayoutManager is assigned on every bind, replacing the previous one.
            passengerListRV.layoutManager =
                LinearLayoutManager(itemView.context)
            val passengerModels = orderEntity.passengers
            if (passengerModels.isNullOrEmpty()) {
                passengerListRV.visibility = View.GONE
            } else {
                passengerListRV.visibility = View.VISIBLE
                // The holder keeps one passenger adapter for its whole life and refills it with
                // each entity's passengers before attaching it.
                passengerListAdapter.setData(passengerModels)
                passengerListRV.adapter = passengerListAdapter
            }


        }
    }

    /**
     * Receives the tapped button's type and its owning entity, and both may be null.
     */
    interface IClickTypeListener {
        fun onClick(actionType: Int?, orderEntity: OrderStationListModel.OrderEntity?)
    }

}
