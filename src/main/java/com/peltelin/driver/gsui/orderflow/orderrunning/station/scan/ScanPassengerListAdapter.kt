/*
 * onCreateViewHolder inflates the item layout into a ViewHolder, and its bind fills one row from a
 * Passenger. It loads the avatar into the ticket-type image view and sets the nickname, identity
 * number and ticket status text. It then marks the status with a dot drawable and a text color,
 * both chosen by the passenger's selected flag.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger
import com.peltelin.driver.ui.BaseRecyclerAdapter
import com.peltelin.driver.ui.BaseRecyclerViewHolder
import com.peltelin.driver.util.ktx.dpResAsPixel

class ScanPassengerListAdapter : BaseRecyclerAdapter<Passenger, ScanPassengerListAdapter.ViewHolder>() {

    /**
     * The four views are looked up once when the holder is built, so bind only assigns values.
     */
    class ViewHolder(itemView : View) : BaseRecyclerViewHolder<Passenger>(itemView) {
        private val ivTicketTypeUrl = itemView.findViewById<ImageView>(R.id.iv_ticket_type_url)!!
        private val tvNickname = itemView.findViewById<TextView>(R.id.tv_nickname)!!
        private val tvIdentityNo = itemView.findViewById<TextView>(R.id.tv_identity_no)!!
        private val tvTicketStatus = itemView.findViewById<TextView>(R.id.tv_ticket_status)!!

        override fun bind(item: Passenger, position: Int) {
            item.apply {
                // Glide gets the application context, so the request follows the application
                // lifecycle rather than the screen's. The avatar URL, not a ticket-type URL, fills
                // this image view.
                Glide.with(itemView.context.applicationContext).load(avatarUrl).into(ivTicketTypeUrl)
                tvNickname.text = nickname
                tvIdentityNo.text = identityNo
                tvTicketStatus.text = ticketStatus

                // Both branches size their dot from this one pixel value, taken from the _7
                // dimension, which makes the dot square.
                val dimenToPx = R.dimen._7.dpResAsPixel(itemView.context)
                if (item.selected) {
                    val selectedDrawableLeft = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.shape_scan_get_on_passenger_ticket_selected_dot
                    ).apply {
                        // setCompoundDrawables uses the bounds already set on a drawable, so they
                        // are set here. A null drawable passes through and leaves no dot.
                        this?.setBounds(0, 0, dimenToPx, dimenToPx)
                    }

                    tvTicketStatus.setCompoundDrawables(selectedDrawableLeft, null,null,null)
                    tvTicketStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_4BC023))
                } else {
                    val unselectedDrawableLeft = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.shape_scan_get_on_passenger_ticket_unselected_dot
                    ).apply {
                        this?.setBounds(0, 0, dimenToPx, dimenToPx)
                    }
                    tvTicketStatus.setCompoundDrawables(unselectedDrawableLeft, null,null,null)
                    tvTicketStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_7D7D7D))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false, so the parent's layout params apply without adding the view; the
        // RecyclerView adds it itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_station_scan_get_on_passenger_item, parent, false))
    }

}
