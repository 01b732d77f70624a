/*
 * Binds Passenger items into rows for the fusion get-on scan list, with one ViewHolder per row
 * filled by bind. Each row shows the suffix, an optional ticket image loaded with Glide, the name
 * and the identity number, plus either a boarded icon or a check button whose click handler is
 * built for that passenger. A check listener can be set on the adapter and is kept in the
 * companion object.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.ui.BaseRecyclerAdapter
import com.peltelin.driver.ui.BaseRecyclerViewHolder

class ScanFusionPassengerListAdapter : BaseRecyclerAdapter<Passenger, ScanFusionPassengerListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_station_scan_get_on_fusion_passenger_item,
                parent,
                false
        )
        return ViewHolder(view)
    }

    fun setListener(listener: (Passenger, Int) -> Unit) {
        mItemListener = listener
    }

    fun setCheckListener(listener: ICheckArrivedListener) {
        // The listener is stored in the companion, so one listener is shared by every adapter
        // instance and the last call wins.
        Companion.mListener = listener
    }

    class ViewHolder(itemView: View) : BaseRecyclerViewHolder<Passenger>(itemView) {
        private val mTvSuffixTag = itemView.findViewById<TextView>(R.id.tv_suffix_tag)!!
        private val mTvSuffix = itemView.findViewById<TextView>(R.id.tv_suffix)!!
        private val mIvTicket = itemView.findViewById<ImageView>(R.id.iv_ticket_icon)!!
        private val mTvName = itemView.findViewById<TextView>(R.id.tv_name)!!
        private val mTvIdentify = itemView.findViewById<TextView>(R.id.tv_identity_no)!!

        private val mBtnToCheck = itemView.findViewById<ImageView>(R.id.tv_to_check_btn)!!
        private val mBtnChecked = itemView.findViewById<ImageView>(R.id.tv_checked_btn)!!

        override fun bind(item: Passenger, position: Int) {
            mTvSuffix.text = ""
            mTvSuffixTag.text = ""
            item.suffixInfo?.let {
                mTvSuffix.text = it.suffix
                mTvSuffixTag.text = it.suffixTag
            }

            // A null URL and an empty URL both hide the image, and loading through the application
            // context ties the request to the app rather than to a screen's lifecycle.
            if (!item.ticketImageUrl.isNullOrEmpty()) {
                mIvTicket.visibility = View.VISIBLE
                Glide.with(DriverApplication.getInstance().applicationContext)
                        .load(item.ticketImageUrl)
                        .into(mIvTicket)
            } else {
                mIvTicket.visibility = View.GONE
            }

            itemView.setOnClickListener { mItemListener?.invoke(item, position) }
            mTvName.text = item.name
            mTvIdentify.text = item.identityNo
            // The two buttons are toggled together so only one shows, and the click handler is set
            // again on every bind, so a recycled row acts for its current passenger.
            if (item.isBoarded) {
                mBtnChecked.visibility = View.VISIBLE
                mBtnToCheck.visibility = View.GONE

                mBtnChecked.setImageResource(R.drawable.icon_boarded)
            } else {
                mBtnToCheck.visibility = View.VISIBLE
                mBtnChecked.visibility = View.GONE
                mBtnToCheck.setOnClickListener(PassengerTicketCheckListener(item))
            }
        }
    }

    companion object {
        internal var mListener: ICheckArrivedListener? = null

        /** A tap on a whole row, with its passenger and position. */
        internal var mItemListener: ((Passenger, Int) -> Unit)? = null
    }

    interface ICheckArrivedListener {
        fun onChecked(oid: String?, ticketId: String?, ticketType: String?)
    }
}
