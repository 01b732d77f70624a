/*
 * Shows the boarding-station header before arrival: departure time, station name, station icon,
 * boarding info and an all-orders link. updateView fills these from a StationData snapshot.
 * updatePassengerInfo later rewrites only the boarding-info line with a current/total count, so
 * whichever of the two runs last decides that text. Taps on the all-orders link go to the listener
 * set through setOnBusinessClickListener.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.R
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache as OrderControlHolder
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.StringUtils

class GetOnNotArrivedHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as root attaches the layout to this FrameLayout and returns this
     * view. The findViewById fields below run in declaration order, so they must come after this
     * line.
     */
    private val mRootView =
        LayoutInflater.from(context).inflate(R.layout.layout_trip_info_get_on_not_arrived_header, this)
    private val ivStationType: ImageView = mRootView.findViewById<ImageView>(R.id.iv_station_type)!!
    private val ivStationIcon: ImageView = mRootView.findViewById<ImageView>(R.id.iv_station_icon)!!
    private val tvStationName: TextView = mRootView.findViewById<TextView>(R.id.tv_station_name)!!
    private val llDeparture: LinearLayout = mRootView.findViewById<LinearLayout>(R.id.ll_station_departure)!!
    private val tvDeparture: TextView = mRootView.findViewById<TextView>(R.id.tv_departure_text)!!
    private val tvGetOnInfo: TextView = mRootView.findViewById<TextView>(R.id.tv_get_on_info)!!
    private val tvOpenAllOrders: TextView = mRootView.findViewById<TextView>(R.id.tv_open_all_orders)!!
    /**
     * This is read at click time, so it may be set before or after updateView; while it is null,
     * taps on the all-orders link do nothing.
     */
    private var businessClickListener: OnBusinessClickListener? = null

    companion object {
        private const val COLOR_DEFAULT_RED = "#DD6F4E"
        private const val COLOR_DEFAULT_BLACK = "#262626"
    }

    fun setOnBusinessClickListener(listener: OnBusinessClickListener?) {
        this.businessClickListener = listener
    }

    /**
     * 更新头部Header View
     * @param stationData 头部站点信息
     */
    fun updateView(stationData: NStationRoutePlanning.StationData?) {
        LoggerFacade.getInstance().info("GetOnListHeaderView --->>> updateHeaderView StationData: $stationData")
        // A null stationData changes nothing, not even the click handler.
        stationData?.let { stationData ->
            tvOpenAllOrders.setOnClickListener { businessClickListener?.openAllOrdersPage() }
            // 出发时间
            if (!TextUtils.isEmpty(stationData.departureTime)) {
                llDeparture.visibility = View.VISIBLE
                var content = stationData.departureTime
                // A non-empty departureTimeLight is passed as the colour for the departure text;
                // otherwise the default red constant is used.
                if (!TextUtils.isEmpty(stationData.departureTimeLight)) {
                    tvDeparture.text = StringUtils.colorText(content, stationData.departureTimeLight, true)
                } else {
                    tvDeparture.text = StringUtils.colorText(content, COLOR_DEFAULT_RED, true)
                }
            } else {
                llDeparture.visibility = View.GONE
            }
            // An empty name keeps the name shown before rather than clearing it.
            if (!TextUtils.isEmpty(stationData.stationName)) {
                tvStationName.text = stationData.stationName
            }
            // When the station is active, the layout's own station icon replaces the remote type
            // icon, and iconUrl is ignored.
            if (OrderControlHolder.getInstance().isStationActive) {
                ivStationIcon.visibility = View.VISIBLE
                ivStationType.visibility = View.GONE
            } else {
                ivStationIcon.visibility = View.GONE
                // 乘客起点站 icon
                if (!TextUtils.isEmpty(stationData.stationTypeIcon)) {
                    // Loading through the application context ties the Glide request to the
                    // application rather than to this view's activity.
                    Glide.with(DriverApplication.getInstance().applicationContext).load(stationData.stationTypeIcon)
                        .centerCrop().into(ivStationType)
                    ivStationType.visibility = View.VISIBLE
                } else {
                    ivStationType.visibility = View.GONE
                }
            }
            // 乘客流信息
            if (!TextUtils.isEmpty(stationData.passengerInfo)) {
                // An empty getOnInfo keeps the previous line, which may be text written by
                // updatePassengerInfo.
                tvGetOnInfo.text = StringUtils.colorText(stationData.passengerInfo, COLOR_DEFAULT_BLACK, true)
            }
        }
    }

    fun updatePassengerInfo(current: Int, total: Int) {
        // For current 3 and total 10 this yields {3/10}, which the format template then embeds as
        // its argument.
        val passengerFlow = "{${current}/${total}}"
        val template: String = context.getString(R.string.trip_info_default_passenger_flow_format)
        val description: String = String.format(template, passengerFlow)
        LoggerFacade.getInstance()
            .info("GetOnListHeaderView --->>> updatePassengerInfo passengerFlow: $description")
        tvGetOnInfo.text = StringUtils.colorText(description, COLOR_DEFAULT_BLACK, true)
    }

    interface OnBusinessClickListener {
        fun openAllOrdersPage()
    }
}
