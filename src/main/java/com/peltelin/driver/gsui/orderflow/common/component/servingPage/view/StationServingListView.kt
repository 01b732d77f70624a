/*
 * Shows a serving order's stations as a vertical RecyclerView list under an optional warning
 * header built from contract info. The views are inflated and bound once in the constructor, so
 * every public method can rely on the lateinit fields. Callers feed data through initListData and
 * initListHeaderData. The all-orders tap goes to the presenter, while adapter button taps first
 * request location permission and pass the change type to ButtonPermissionCallback.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton
import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter.IStationServingPresenter
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse
import com.peltelin.driver.sdk.widget.KfTextView

import kotlin.jvm.JvmOverloads

class StationServingListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvAllOrders: TextView
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Created in initView; it receives every list update and reports button taps through its
     * action listener.
     */
    private lateinit var mAdapter: StationServingListAdapter

    private lateinit var mStationHeadView : RelativeLayout
    private lateinit var mStationHeadWarningIcon : ImageView
    private lateinit var mStationHeadTxt : KfTextView
    private lateinit var mStationHeadClickView : RelativeLayout

    /**
     * Null until setPresenter is called, so taps on the all-orders label do nothing before then.
     */
    internal var mPresenter: IStationServingPresenter? = null
    /**
     * Holds the last header data received; every initListHeaderData call replaces it, including a
     * call with null.
     */
    internal var contractInfo : OrderDetailResponse.ContractInfo? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_station_serving_page_stations, this)
        mTvAllOrders = findViewById(R.id.tv_all_orders)
        mTvAllOrders.setOnClickListener {
            mPresenter?.onAllOrdersClick()
        }

        mRecyclerView = findViewById(R.id.rv_station_list)

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = StationServingListAdapter()
        mAdapter.setButtonActionListener(object : StationServingListAdapter.ButtonActionListener {
            override fun onButtonClick(changeType : Int) {
                // Inside this object expression, this refers to the listener rather than the view,
                // so the permission callback receives the listener and the change type.
                LoggerFacade.getInstance().info("StationServingListView, onButtonClick changeType= $changeType")
                // Location permission is required before the button action runs
                PermissionServiceSingleton.getInstance().requestPermission(
                        PermissionServiceSingleton.getInstance().locationPermission.onOrderServing,
                        StationServingButtonPermissionCallback(this@StationServingListView, changeType)
                )
            }
        })
        mRecyclerView.adapter = mAdapter

        mStationHeadView = findViewById(R.id.station_list_head_view)
        mStationHeadWarningIcon = findViewById(R.id.ic_station_list_head_warning)
        mStationHeadTxt = findViewById(R.id.station_list_head_txt_view)
        mStationHeadClickView = findViewById(R.id.station_list_head_click_view)
        mStationHeadClickView.setOnClickListener(ContractInfoClickListener(this))
    }

    fun setPresenter(presenter: IStationServingPresenter) {
        mPresenter = presenter
    }

    fun initListData(data: OrderDetailResponse.StationDetail?) {
        LoggerFacade.getInstance().info("StationServingListView initData: $data")
        // Null data or an empty station list leaves the adapter contents and the scroll position
        // unchanged.
        if (data != null && !data.station_list.isNullOrEmpty()) {
            mAdapter.setData(data)
            val actualPosition = mAdapter.getCurrentIndex()
            // Scrolls only when the index lies in 1 until size: index 0 needs no scroll, and an
            // out-of-range index is ignored.
            if (actualPosition < 1 || actualPosition >= data.station_list.size) return
            // Pins the station before the current one to the top, so the previous stop stays
            // visible; for example, index 3 in a five-station list scrolls position 2 to offset 0.
            val scrollPosition = actualPosition - 1
            LoggerFacade.getInstance().info("StationServingListView scrollToPosition: $scrollPosition")
            (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
        }
    }

    fun initListHeaderData(data: OrderDetailResponse.ContractInfo?) {
        LoggerFacade.getInstance().info("StationServingListView initHeadData: $data")
        contractInfo = data
        if (data != null) {
            mStationHeadView.visibility = View.VISIBLE
            // No image request starts for an empty icon, so the icon view keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(data.icon)) {
                Glide.with(AppHelper.getAppContext())
                        .load(data.icon)
                        .into(mStationHeadWarningIcon)
            }
            mStationHeadTxt.text = data.text
        } else {
            // Null data hides the whole header instead of leaving stale text.
            mStationHeadView.visibility = View.GONE
        }
    }
}
