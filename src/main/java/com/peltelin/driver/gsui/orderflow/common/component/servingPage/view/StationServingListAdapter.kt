/*
 * Shows a route's stations as a vertical list in three row styles (passed, current and not yet
 * reached), chosen by comparing each position with the current station's index. setData copies the
 * station list, finds the current station's position by id, keeps a separate current-station
 * record and then redraws every row. getItemViewType and onBindViewHolder both depend on that
 * index, and the current row is bound from the separate record instead of its list entry. The
 * index lives in the companion object, so all adapter instances share it and the nested holder
 * classes can read it. The button listener belongs to each adapter instance.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.util.DisplayUtil
import com.peltelin.driver.R
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse.StationData
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse.StationDetail
import com.peltelin.driver.sdk.util.StringUtils

class StationServingListAdapter : RecyclerView.Adapter<StationServingListAdapter.ViewHolder>() {

    companion object {
        /**
         * onCreateViewHolder maps each of these view types to its own layout, and any other value
         * also gets the not-arrived layout.
         */
        const val VIEW_TYPE_PASSED = 0

        const val VIEW_TYPE_CURRENT = 1

        const val VIEW_TYPE_NOT_ARRIVED = 2

        private const val COLOR_D0D0D0 = "#D0D0D0"

        private const val COLOR_BLACK = "#000000"

        /**
         * It sits in the companion so the nested, non-inner holder classes can read it, which
         * means every adapter instance shares the value last set by setData.
         */
        private var mCurrentIndex = 0 //当前站点在列表中的下标
    }

    /**
     * Held per adapter, and CurrentViewHolder hands it to its card on each bind.
     */
    private var mActionListener: ButtonActionListener? = null

    /**
     * Its size is the item count, and setData replaces its contents while keeping the same list
     * object.
     */
    private val mStationList: ArrayList<StationData> = arrayListOf()
    /**
     * Bound in place of the list entry at the current index once setData has supplied it;
     * until then the list entry is bound.
     */
    private lateinit var mCurrentStation: StationData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PASSED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_station_item_passed, parent, false)
                PassedViewHolder(view)
            }

            VIEW_TYPE_CURRENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_station_item_current, parent, false)
                CurrentViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_station_item_not_arrived, parent, false)
                NotArrivedViewHolder(view)
            }
        }
    }

    /**
     * Example: with five stations and index 2, rows 0 and 1 bind list entries as passed rows, row
     * 2 binds mCurrentStation, and rows 3 and 4 bind list entries as not-arrived rows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position == mCurrentIndex && ::mCurrentStation.isInitialized) {
            holder.bindData(data = mCurrentStation, position, itemCount) // 当前站点用station detail里的 current station的状态
        } else {
            holder.bindData(data = mStationList[position], position, itemCount)
        }
    }

    /**
     * The listener only reaches the card when the current row is next bound, so set it before that
     * bind.
     */
    fun setButtonActionListener(listener: ButtonActionListener) {
        mActionListener = listener
    }


    /**
     * A null station_list keeps the old list and index, and a null currentStationInfo keeps the
     * old current station, but all rows are redrawn in every case.
     */
    fun setData(data: StationDetail) {
        LoggerFacade.getInstance().info("StationServingListAdapter setData: $data")

        data.station_list?.let {
            mStationList.clear()
            mStationList.addAll(it)

            mCurrentIndex = computeCurrentIndex(data)
        }

        data.currentStationInfo?.let {
            mCurrentStation = it
        }

        notifyDataSetChanged()
    }

    /**
     * Scans in order and returns the first position whose stationId equals currentStationId. An
     * empty list or no match returns 0, which makes the first station current. Example: ids [A, B,
     * C] with current id C gives 2.
     */
    private fun computeCurrentIndex(data: StationDetail): Int {
        val currentStationId = data.currentStationId

        if (StringUtils.isNotEmpty(data.station_list)) {
            data.station_list?.let {
                for (i in 0 until it.size) {
                    if (currentStationId == data.station_list[i].stationId) {
                        return i
                    }
                }
            }
        }

        return 0
    }

    fun getCurrentIndex() : Int{
        return mCurrentIndex
    }

    /**
     * With index 0 no row is passed, and an index at the last position leaves no not-arrived rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < mCurrentIndex -> VIEW_TYPE_PASSED
            position == mCurrentIndex -> VIEW_TYPE_CURRENT
            else -> VIEW_TYPE_NOT_ARRIVED
        }
    }

    override fun getItemCount(): Int {

        return mStationList.size
    }

    /**
     * Shows a passed station's name and the connector lines above and below it.
     */
    class PassedViewHolder(itemView: View) : ViewHolder(itemView) {
        private val mTvStationName = itemView.findViewById<TextView>(R.id.tv_station_name)
        private val mWholeLine = itemView.findViewById<View>(R.id.whole_line)
        private val mHalfLine = itemView.findViewById<View>(R.id.half_line)
        private val mHalfGradientLine = itemView.findViewById<View>(R.id.half_gradient_line)

        override fun bindData(data: StationData, position: Int, listSize: Int) {
            mTvStationName.text = data.stationName

            //已经走过的站点，设置线的显示
            if (position == 0) {
                //第一个站点展示半截实线
                mHalfLine.visibility = View.VISIBLE
                // Only row 0 uses the half line, so the route line starts at the first station
                // instead of running above it.
                mWholeLine.visibility = View.GONE
            } else {
                mWholeLine.visibility = View.VISIBLE
                mHalfLine.visibility = View.GONE
            }

            //当前站点的前一站点展示渐变到全透明的实线
            if (position == mCurrentIndex - 1) {
                // Reads the shared index, so with index 3 only row 2 shows the gradient, and with
                // index 0 no passed row shows it.
                mHalfGradientLine.visibility = View.VISIBLE
            } else {
                mHalfGradientLine.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the current station through a card view with a dashed line below it.
     */
    inner class CurrentViewHolder(itemView: View) : ViewHolder(itemView) {
        private val mCardView =
            itemView.findViewById<StationServingCardView>(R.id.layout_station_card)
        private val mIvVirtualLine = itemView.findViewById<ImageView>(R.id.iv_virtual_line)

        override fun bindData(data: StationData, position: Int, listSize: Int) {
            // Uses INVISIBLE so the last row keeps the line's space, whereas the not-arrived row
            // uses GONE.
            if (position == listSize - 1) {
                mIvVirtualLine.visibility = View.INVISIBLE
            } else {
                mIvVirtualLine.visibility = View.VISIBLE
            }

            mCardView.initData(data)
            // When no listener is set, the card keeps whatever listener it was given on an earlier
            // bind.
            mActionListener?.let {
                mCardView.setButtonActionListener(it)
            }
        }
    }

    class NotArrivedViewHolder(itemView: View) : ViewHolder(itemView) {
        private val mTvStationName = itemView.findViewById<TextView>(R.id.tv_station_name)
        private val mTvTime = itemView.findViewById<TextView>(R.id.tv_time)
        private val mLlPassenger = itemView.findViewById<LinearLayout>(R.id.ll_passenger)
        private val mIvVirtualLine = itemView.findViewById<ImageView>(R.id.iv_virtual_line)

        override fun bindData(data: StationData, position: Int, listSize: Int) {
            mTvStationName.text = data.stationName

            //设置时间文案
            data.departure_time?.let {
                // A departure_time with null or empty text hides the time, the same as a missing
                // departure_time.
                if (it.text.isNullOrEmpty()) {
                    mTvTime.visibility = View.GONE
                } else {
                    mTvTime.visibility = View.VISIBLE
                    // A missing color falls back to black.
                    mTvTime.text =
                        StringUtils.colorize(
                            it.text,
                            it.color ?: COLOR_BLACK
                        )
                }

            } ?: kotlin.run {
                mTvTime.visibility = View.GONE
            }

            //最后一个站点不显示虚线
            if (position >= 0 && position == listSize - 1) {
                mIvVirtualLine.visibility = View.GONE
            } else {
                mIvVirtualLine.visibility = View.VISIBLE
            }


            //设置载客信息文案
            if (data.passengerInfoList.isNullOrEmpty()) {
                mLlPassenger.visibility = View.GONE
            } else {
                mLlPassenger.visibility = View.VISIBLE
                // Holders are recycled, so without clearing, entries from an earlier bind would
                // pile up.
                mLlPassenger.removeAllViews()

                for (i in 0 until data.passengerInfoList.size) {
                    val info = data.passengerInfoList[i]
                    // An entry is skipped only when both text and remark are empty, and the row
                    // shows only text.
                    if (info.text.isNullOrEmpty() && info.remark.isNullOrEmpty()) {
                        continue
                    }

                    val passengerTextView = TextView(itemView.context)
                    passengerTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        itemView.resources.getDimension(R.dimen.font_size_15)
                    )
                    passengerTextView.gravity = Gravity.CENTER
                    passengerTextView.text = StringUtils.colorize(
                        info.text,
                        info.color ?: COLOR_BLACK
                    )
                    // Width 0 with weight 1 gives every passenger text an equal share of the row.
                    val layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.weight = 1f

                    //增加分割线
                    if (mLlPassenger.childCount > 0) {
                        val viewLine = View(itemView.context)
                        viewLine.setBackgroundColor(Color.parseColor(COLOR_D0D0D0))
                        val width = DisplayUtil.dp2px(itemView.context, 1f)
                        val lineParams = LinearLayout.LayoutParams(
                            width,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        mLlPassenger.addView(viewLine, lineParams)
                    }

                    mLlPassenger.addView(passengerTextView, layoutParams)
                    if (data.passengerInfoList.size == 1) {
                        // With exactly one entry, an empty view with the same weight follows it,
                        // so the text fills half the row and not all of it.
                        mLlPassenger.addView(View(itemView.context), layoutParams)
                    }
                }
            }

        }
    }


    /**
     * bindData gets the position and list size so each row style can choose its own connector
     * lines.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindData(data: StationData, position: Int, listSize: Int)
    }

    /**
     * The adapter passes this listener unchanged to the current row's card view.
     */
    interface ButtonActionListener {
        fun onButtonClick(changeType: Int)
    }
}
