/*
 * Shows the stations of one trip as a list and lets the driver finish, cancel or call the
 * passenger for each order. onCreateView registers the fragment as its own observer of the view
 * model's station data, finds the views, sets up back handling and only then reads the arguments.
 * A missing bundle or travel id closes the page before any load is made. Loaded data reaches
 * onChanged, which switches between the list and the failure layout. Closing always broadcasts
 * refresh actions first, then either finishes the host activity or dismisses the fragment.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity
import com.peltelin.driver.gsui.orderflow.tripinfo.chengjimxylmexph.OrderStationListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo
import com.peltelin.driver.orderflow.common.util.OrderManager
import com.peltelin.driver.orderflow.common.util.PassengerCallHelper
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.DialogManager
import com.peltelin.driver.util.StatusBarUtil

/**
 * Acting as its own Observer means load results arrive in onChanged, and acting as
 * IOrderActionListener lets the adapter send row taps back here.
 */
class OrderStationListFragment : Fragment(), Observer<OrderStationListModel.Data?>, IOrderActionListener {

    private lateinit var rootView: View
    private lateinit var titleBackView: View
    private lateinit var orderStationList: RecyclerView
    private lateinit var loadFailLayout: LinearLayout
    private lateinit var viewModel: OrderListViewModel
    private lateinit var adapter: OrderStationListAdapter
    private var travelId: String? = null
    private var finishType: String? = null
    internal var hasCancelOrFinishOrder: Boolean = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false)
        viewModel = ViewModelProviders.of(this).get(OrderListViewModel::class.java)
        // Observing starts before loadArguments triggers the first load, so that load's result
        // reaches onChanged; the fragment's lifecycle bounds the subscription.
        viewModel.mOrderStationData.observe(this, this)
        initView()
        setListeners()
        // This runs after initView because it attaches the adapter to orderStationList, a lateinit
        // property that initView assigns.
        loadArguments()
        return rootView
    }

    private fun loadArguments() {
        val arguments: Bundle? = arguments
        if (arguments == null) {
            // finishType has not been read yet at this point, so this close always takes the
            // dismiss branch.
            closePage()
            return
        }

        travelId = arguments.getString(PARAM_TRAVEL_ID)
        finishType = arguments.getString(PARAM_NEED_BACK_FINISH)
        // A null or empty travel id closes the page, and here finishType is already known, so the
        // host activity may be finished.
        if (travelId.isNullOrEmpty()) {
            closePage()
            return
        }

        // The adapter is created only on this path, and onChanged's non-empty branch relies on it
        // having been set.
        adapter = OrderStationListAdapter()
        orderStationList.setAdapter(adapter)
        adapter.setOrderActionListener(this)
        // The progress dialog shows just before the load, and onChanged dismisses it whatever the
        // result.
        OrderManager.showProgressDialog(activity)
        viewModel.getAllOrderStationList(travelId!!)
    }

    private fun setListeners() {
        titleBackView.setOnClickListener(TitleBackClickListener(this))
        // The root view must be focusable in touch mode and hold focus, or RootKeyListener would
        // not receive key events such as back.
        rootView.setFocusableInTouchMode(true)
        rootView.requestFocus()
        rootView.setOnKeyListener(RootKeyListener(this))
    }

    private fun initView() {
        StatusBarUtil.addStatusBarPadding(rootView.findViewById(R.id.v_statusbar))
        orderStationList = rootView.findViewById<RecyclerView>(R.id.rv_order_list)
        orderStationList.setLayoutManager(LinearLayoutManager(context))
        loadFailLayout = rootView.findViewById(com.dkqorange.driver.android.R.id.ll_load_fail)
        titleBackView = rootView.findViewById(R.id.ll_order_list_title_back)
    }

    internal fun closePage() {
        sendRefreshBroadCast()
        // Finishes the host activity when requested; otherwise (or without an activity) the fragment is dismissed.
        if (finishType != null && FINISH_NOW.equals(finishType)) {
            val currentActivity = activity
            if (currentActivity != null) {
                currentActivity.finish()
                return
            }
        }
        DialogManager.getInstance().popFragment(parentFragment ?: this)
    }

    override fun onChanged(data: OrderStationListModel.Data?) {
        OrderManager.dismissProgressDialog()
        // Null data or an empty station list shows the failure layout instead of the list.
        if (data == null || data.stations.isNullOrEmpty()) {
            loadFailLayout.setVisibility(View.VISIBLE)
            orderStationList.setVisibility(View.GONE)
        } else {
            loadFailLayout.setVisibility(View.GONE)
            orderStationList.setVisibility(View.VISIBLE)
            adapter.setData(data)
            // With five stations, a scrollPosition of 3 scrolls to the fourth row, while -1 or 5
            // fall outside the range and leave the scroll position unchanged.
            val scrollPosition = data.scrollPosition?.toInt()
            if (scrollPosition != null && scrollPosition >= 0 && scrollPosition < data.stations!!.size) {
                orderStationList.scrollToPosition(scrollPosition)
            }
        }
    }

    public fun refreshPage() {
        // travelId is only non-null here if loadArguments accepted it, since a missing id closes
        // the page before any load.
        viewModel.getAllOrderStationList(travelId!!)
    }

    private fun sendRefreshBroadCast() {
        LoggerFacade.getInstance().info("全部订单页返回刷新")
        // Both broadcasts go through the application context's local broadcast manager, so other
        // screens listening for these actions reload when this page closes.
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(Intent("action_get_on_list_refresh"))
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(Intent("action_order_detail_refresh"))
    }

    override fun onClickFinishOrder(orderEntity: OrderStationListModel.OrderEntity) {
        val orderInfo = NOrderInfo()
        orderInfo.mOrderId = orderEntity.orderId
        orderInfo.mPassengerPhoneTail = orderEntity.passengerPhoneTail
        // The travel id comes from OrderCache's lastTag, not from the travelId passed to this
        // page.
        orderInfo.mTravelId = OrderCache.getInstance().lastTag
        // The host activity must be an OrderServingActivity; otherwise the cast throws.
        OrderServingUtil.confirmTripEnd(activity as OrderServingActivity, orderInfo, OrderStationEndCallback(this, orderInfo))
    }

    override fun onClickCallPassenger(orderEntity: OrderStationListModel.OrderEntity) {
        PassengerCallHelper.getInstance().call(activity, orderEntity.orderId)
    }

    override fun onClickCancelOrder(orderEntity: OrderStationListModel.OrderEntity) {
        val orderInfo = NOrderInfo()
        orderInfo.mOrderId = orderEntity.orderId
        orderInfo.mPassengerPhoneTail = orderEntity.passengerPhoneTail
        orderInfo.mTravelId = OrderCache.getInstance().lastTag
        OrderServingUtil.confirmCancelOrder(activity as OrderServingActivity, orderInfo, OrderStationCancelOrderCallback(this))
    }

    companion object {
        /**
         * A PARAM_NEED_BACK_FINISH argument equal to this value makes closePage finish the host
         * activity.
         */
        const val FINISH_NOW = "finish_now"
        const val PARAM_TRAVEL_ID = "param_travel_id"
        const val PARAM_NEED_BACK_FINISH = "param_need_back_finish"

        /**
         * The instance has no arguments, so the caller must supply a bundle with PARAM_TRAVEL_ID,
         * or loadArguments closes the page.
         */
        fun newInstance(): OrderStationListFragment {
            return OrderStationListFragment()
        }
    }
}
