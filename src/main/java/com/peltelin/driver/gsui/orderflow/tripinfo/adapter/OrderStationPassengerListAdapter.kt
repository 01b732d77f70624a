/*
 * The passengers of one station order card (OrderStationCardListAdapter): a row of name and
 * ticket each. Written from the card adapter, its only caller.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger

class OrderStationPassengerListAdapter : RecyclerView.Adapter<OrderStationPassengerListAdapter.ViewHolder>() {
    private val data = ArrayList<Passenger>()

    fun setData(list: List<Passenger>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = data[position]
        holder.text.text = listOfNotNull(passenger.name ?: passenger.nickname, passenger.ticketType).joinToString(" ")
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
