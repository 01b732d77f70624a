/*
 * Shows a trip's stations as a list of cards, and each card can expand into a nested list of order
 * cards. setData stores the current station id and index in companion fields, copies the stations,
 * and rebuilds a per-row expand flag list in which only the current index is set. Each ViewHolder
 * reads those shared fields when it is bound. It fills the header, hides the fold arrow for the
 * current station, and then shows the nested orders, the default text or nothing, according to its
 * flag. setData must run before binding so that the flag list matches the rows.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.tripinfo.IOrderActionListener
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderStationCardListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel.StationEntity
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.StringUtils

// 行程下站点列表adapter
class OrderStationListAdapter : RecyclerView.Adapter<OrderStationListAdapter.ViewHolder>() {
    private val mStations = ArrayList<StationEntity>()

    /**
     * doExpandOrFold calls this after it updates visibility; only header taps pass one, to drive
     * the arrow animation.
     */
    interface ListExpandListener {
        fun onExpand()

        fun onFold()
    }

    /**
     * ViewHolder is a nested, non-inner class with no reference to the adapter, so the state it
     * needs lives here; every adapter instance shares these values.
     */
    companion object {
        // 当前站点 已展开列表的下标位置
        var mCurrentStationPosition = -1
        // 缓存列表展开/收缩状态
        var mExpandFlag = ArrayList<Boolean>()
        // 当前站点id
        var mCurrentStationId: String? = null
        // 卡片点击事件监听，给子adapter使用
        var mActionListener: IOrderActionListener? = null
    }

    fun setData(data: OrderStationListModel.Data) {
        mCurrentStationId = data.currentStationId
        // 处理显示逻辑
        data.currentStationPosition?.let {
            if (it.isNotEmpty()) {
                mCurrentStationPosition = it.toInt()
            }
        }

        // Missing or empty stations clear the rows and flags but keep the id and index just
        // stored.
        if (!data.stations.isNullOrEmpty()) {
            data.stations?.let {
                setListData(it)
            }
        } else {
            clearData()
        }
    }

    private fun setListData(list: List<StationEntity>) {
        mStations.clear()
        mStations.addAll(list)
        // 保存各站点下方orders的展开状态，默认全部收缩，只展开当前站点
        val boolArr = BooleanArray(list.size)
        mExpandFlag.clear()
        mExpandFlag.addAll(boolArr.toList())
        if (mCurrentStationPosition >= 0 && mCurrentStationPosition < list.size) {
            mExpandFlag[mCurrentStationPosition] = true
        }
        notifyDataSetChanged()
    }

    private fun clearData() {
        mStations.clear()
        mExpandFlag.clear()
        notifyDataSetChanged()
    }

    fun setOrderActionListener(actionListener: IOrderActionListener) {
        mActionListener = actionListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_trip_info_order_station_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position also indexes mExpandFlag, so both lists must keep the same length.
        holder.bindData(mStations[position], position)
    }

    override fun getItemCount(): Int {
        return mStations.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mHeaderView = itemView.findViewById<RelativeLayout>(R.id.layout_station_card_header)
        private val mTvDefaultText = itemView.findViewById<TextView>(R.id.tv_default_text)
        private val mRvStationCard = itemView.findViewById<RecyclerView>(R.id.rv_order_station_card_detail_list)
        // 业务卡片列表
        private var mAdapter = OrderStationCardListAdapter()

        fun bindData(stationEntity: StationEntity, position: Int) {
            val mContext = itemView.context

            // header初始化
            initHeaderView(mContext, stationEntity, position)

            // 初始化缺省页
            if (!TextUtils.isEmpty(stationEntity.defaultText)) {
                mTvDefaultText.text = stationEntity.defaultText
            }

            // rv相关设置
            mRvStationCard.layoutManager = LinearLayoutManager(itemView.context)
            if (mRvStationCard.itemDecorationCount == 0) {
                val dividerDecoration = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
                mRvStationCard.addItemDecoration(dividerDecoration)
            }
            mRvStationCard.adapter = mAdapter

            // 设置点击事件
            mActionListener?.let {
                mAdapter.setOrderActionListener(it)
            }
            // 处理列表的展开
            doExpandOrFold(stationEntity, position, null)
        }

        private fun initHeaderView(context: Context, entity: StationEntity, position: Int) {
            val iconIV = mHeaderView.findViewById<ImageView>(R.id.iv_station_icon)
            val stationNameTV = mHeaderView.findViewById<TextView>(R.id.tv_station_name)
            val passengerFlowTV = mHeaderView.findViewById<TextView>(R.id.tv_passenger_flow)
            val mFoldIV = mHeaderView.findViewById<ImageView>(R.id.iv_fold)

            // A fresh animator per bind rotates the arrow from 0 to 90 degrees over 200 ms;
            // reverse plays it back toward 0.
            val animator = ObjectAnimator.ofFloat(mFoldIV, "rotation", 0f, 90f).apply {
                duration = 200
            }

            if (!TextUtils.isEmpty(entity.iconUrl)) {
                iconIV.visibility = View.VISIBLE
                Glide.with(DriverApplication.getInstance().applicationContext)
                        .load(entity.iconUrl)
                        .centerCrop()
                        .into(iconIV)
            } else {
                iconIV.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(entity.stationName)) {
                stationNameTV.text = entity.stationName
            }

            // 判断当前站点是否需要展示客流量，如果展示，则高亮显示
            if (!TextUtils.isEmpty(entity.passengerFlow)) {
                passengerFlowTV.visibility = View.VISIBLE
                // 高亮
                val temp = entity.passengerFlow
                temp?.let {
                    // The color resource is turned into a string and passed with the text to
                    // StringUtils.highlightText, whose result is shown unchanged.
                    val colorHex = String.format("#%08X", context.resources.getColor(R.color.black))
                    val highLightText = StringUtils.colorText(it, colorHex, true)
                    passengerFlowTV.text = highLightText
                }
            } else {
                passengerFlowTV.visibility = View.GONE
            }

            // 当前站点不需要展开收缩按钮
            if (TextUtils.equals(entity.stationId, mCurrentStationId)) {
                mFoldIV.visibility = View.GONE
                mHeaderView.setOnClickListener(null)
            } else {
                mFoldIV.visibility = View.VISIBLE
                mHeaderView.setOnClickListener {
                    // 切换展开状态并刷新界面，箭头随之旋转
                    mExpandFlag[position] = !mExpandFlag[position]
                    doExpandOrFold(entity, position, object : ListExpandListener {
                        override fun onExpand() {
                            animator.start()
                        }

                        override fun onFold() {
                            animator.reverse()
                        }
                    })
                }
            }
        }

        // 根据该item的展开状态做界面处理：
        // 展开时显示订单列表（无订单则显示缺省页），
        // 收缩时隐藏列表和缺省页并清空订单
        internal fun doExpandOrFold(entity: StationEntity, position: Int, listener: ListExpandListener?) {
            if (mExpandFlag[position]) {
                entity.orders.let {
                    if (it.isNullOrEmpty()) {
                        mRvStationCard.visibility = View.GONE
                        mTvDefaultText.visibility = View.VISIBLE
                    } else {
                        mRvStationCard.visibility = View.VISIBLE
                        mTvDefaultText.visibility = View.GONE
                        // Orders reach the nested adapter only on expand; folding clears it below,
                        // so hidden rows hold no orders.
                        mAdapter.setData(it)
                    }
                }
                listener?.onExpand()
            } else {
                mRvStationCard.visibility = View.GONE
                mTvDefaultText.visibility = View.GONE
                mAdapter.clearData()
                listener?.onFold()
            }
        }
    }
}
