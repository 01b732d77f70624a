/*
 * Shows the station header of a running order: an optional tip banner, the station name, a
 * departure-time row and a passenger line, all filled from a StationOrderModel. Callers push data
 * through updateView, or through updateViewWithoutHeader to keep the current tip banner.
 * setDraggable decides whether touches reach a GestureDetector. Vertical flings detected there are
 * passed to the IFlingCallBack given with it. The open-all-orders click goes through
 * OnBusinessClickListener.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel
import com.peltelin.driver.sdk.util.StringUtils
import com.peltelin.driver.util.ktx.setBackgroundTintColor as tintBackground
import kotlin.math.abs

class GetOnArrivedHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    companion object {
        private const val COLOR_DEFAULT_BLACK = "#262626"
        private const val COLOR_DEFAULT_RED = "#DD6F4E"
        // 手势活动最小距离
        private const val VERTICAL_MIN_DISTANCE = 5
    }

    private val mRootView = LayoutInflater.from(context).inflate(
        R.layout.layout_trip_info_get_on_arrived_header,
        this
    )
    // 沟通提示区
    private val mTipsLayout: LinearLayout = mRootView.findViewById<LinearLayout>(R.id.ll_tips)!!
    private val mIvTipsIcon: ImageView = mRootView.findViewById<ImageView>(R.id.iv_tips_icon)!!
    private val mTvTips: TextView = mRootView.findViewById<TextView>(R.id.tv_tips_text)!!
    // 车站信息
    private val mIvStationType: ImageView = mRootView.findViewById<ImageView>(R.id.iv_station_type)!!
    private val mIvStationIcon: ImageView = mRootView.findViewById<ImageView>(R.id.iv_station_icon)!!
    private val mTvStationName: TextView = mRootView.findViewById<TextView>(R.id.tv_station_name)!!
    private val mLlDeparture: LinearLayout = mRootView.findViewById<LinearLayout>(R.id.ll_station_departure)!!
    private val mTvDeparture: TextView = mRootView.findViewById<TextView>(R.id.tv_departure_text)!!
    private val mTvGetOnInfo: TextView = mRootView.findViewById<TextView>(R.id.tv_get_on_info)!!
    private val mTvOpenAllOrders: TextView = mRootView.findViewById<TextView>(R.id.tv_open_all_orders)!!
    private val mIvArrow: ImageView = mRootView.findViewById<ImageView>(R.id.iv_arrow)!!

    private var mListener: OnBusinessClickListener? = null

    fun setOnBusinessClickListener(listener: OnBusinessClickListener?) {
        mListener = listener
    }

    interface OnBusinessClickListener {
        fun openAllOrdersPage()
    }

    private var mGestureDetector: GestureDetector? = null

    private var mFlingCallback: IFlingCallBack? = null

    fun updateView(model: StationOrderModel?) {
        updateView(model, true)
    }

    fun updateViewWithoutHeader(model: StationOrderModel?) {
        updateView(model, false)
    }

    /**
     * A null model or null stationCard returns before anything is touched, so the view keeps
     * whatever it showed last.
     */
    private fun updateView(model: StationOrderModel?, refreshCommunication: Boolean) {
        LoggerFacade.getInstance()
            .info("GetOnListHeaderView --->>> updateHeaderView StationOrderModel: $model")
        val stationCard = model?.stationCard ?: return
        // The lambda reads mListener only at click time, so a listener set after this update is
        // still used.
        mTvOpenAllOrders.setOnClickListener { mListener?.openAllOrdersPage() }

        if (refreshCommunication) {
            val header = stationCard.headerInfo
            updateCommunicationInfo(header?.iconUrl, header?.text, header?.color)
        }

        // 更新站点名称
        mTvStationName.text = stationCard.stationName

        // 更新发车时间
        if (!TextUtils.isEmpty(stationCard.departureTime?.text)) {
            mLlDeparture.visibility = VISIBLE
            // When the time text is present but its colour is empty, COLOR_DEFAULT_RED is used
            // instead.
            if (!TextUtils.isEmpty(stationCard.departureTime.color)) {
                mTvDeparture.text = StringUtils.colorText(
                    stationCard.departureTime.text,
                    stationCard.departureTime.color,
                    true
                )
            } else {
                mTvDeparture.text = StringUtils.colorText(
                    stationCard.departureTime.text,
                    COLOR_DEFAULT_RED,
                    true
                )
            }
        } else {
            // GONE removes the departure row from the layout entirely.
            mLlDeparture.visibility = GONE
        }

        // 更新乘客信息
        stationCard.passengerInfo?.let {
            if (model.stationShowType == 2) {
                // stationShowType 为 2 时显示 "当前乘客数/总乘客数"
                updatePassengerInfo(it.currentCnt, it.totalCnt)
            } else {
                // 显示 passengerInfo 中固定的 text
                mTvGetOnInfo.text = StringUtils.colorText(it.text, COLOR_DEFAULT_BLACK, true)
            }
        }
    }

    fun updateCommunicationInfo(iconUrl: String?, text: String?, bgColor: String?) {
        // Empty or null text hides the banner with INVISIBLE, so the banner keeps its space and
        // the layout below does not shift. In that case iconUrl and bgColor are ignored.
        if (text.isNullOrEmpty()) {
            mTipsLayout.visibility = View.INVISIBLE
        } else {
            mTipsLayout.visibility = View.VISIBLE
            // Glide is bound to the application context, so the load follows the application
            // lifecycle rather than this view's.
            Glide.with(context.applicationContext).load(iconUrl).centerCrop()
                .into(mIvTipsIcon)
                .onLoadFailed(ContextCompat.getDrawable(context, R.drawable.icon_tips_white))
            mTvTips.text = text
            // bgColor tints the banner background, with R.color.color_trip_info_green passed
            // alongside it to tintBackground.
            mTipsLayout.tintBackground(bgColor, R.color.color_trip_info_green)
        }
    }

    fun hideCommunicationView() {
        // Empty text sends updateCommunicationInfo down its INVISIBLE branch only.
        updateCommunicationInfo("", "", "")
    }

    fun setDraggable(isDraggable: Boolean, callBack: IFlingCallBack?) {
        if (isDraggable) {
            // A fresh detector is built on every enabling call, with this view as listener.
            // Passing false drops the detector, so touches go back to the default FrameLayout
            // handling.
            mGestureDetector = GestureDetector(context, this)
            mIvArrow.visibility = View.VISIBLE
        } else {
            mGestureDetector = null
            mIvArrow.visibility = View.INVISIBLE
        }
        mFlingCallback = callBack
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While a detector exists, every event is consumed. The detector therefore receives the
        // whole gesture from down to up, which it needs to report a fling.
        return if (mGestureDetector != null) {
            mGestureDetector?.onTouchEvent(event)
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true from onDown keeps the detector tracking the gesture; otherwise later
        // events such as onFling would not be delivered.
        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {

    }

    fun updatePassengerInfo(current: Int, total: Int) {
        // The braces stay in the text: current 3 and total 10 give "{3/10}", which is then
        // inserted into the format string resource.
        val passengerFlow = "{$current/${total}}"
        val passengerInfo = String.format(
            context.getString(R.string.trip_info_default_passenger_flow_format),
            passengerFlow
        )
        LoggerFacade.getInstance()
            .info("GetOnListHeaderView --->>> updatePassengerInfo passengerFlow: $passengerInfo")
        mTvGetOnInfo.text = StringUtils.colorText(passengerInfo, COLOR_DEFAULT_BLACK, true)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without both endpoints there is no direction to work out, so the event is just consumed.
        if (e1 == null || e2 == null) {
            return true
        }
        // The deltas are start minus end: a start y of 100 and an end y of 300 give y = -200.
        val x: Float = e1.x - e2.x
        val y: Float = e1.y - e2.y
        // Only mostly-vertical flings count; when horizontal travel is equal or larger, neither
        // callback runs.
        if (abs(x) < abs(y)) {
            // With y = -200, which is below -5, onFlingDown is called; a y above 5 calls
            // onFlingUp. A y from -5 to 5, a tiny vertical move, calls neither.
            if (y > VERTICAL_MIN_DISTANCE) {
                mFlingCallback?.onFlingUp()
            } else if (y < -VERTICAL_MIN_DISTANCE) {
                mFlingCallback?.onFlingDown()
            }
        }
        return true
    }

    /**
     * Changes only the arrow image; whether the arrow shows is still set by setDraggable.
     */
    fun setIvArrowIcon(resId: Int) {
        mIvArrow.setImageResource(resId)
    }
}
