/*
 * Shows the orders of one trip in a list and forwards the driver's taps on each order to the
 * matching order actions. The trip id and close behaviour come from the fragment arguments. The
 * view model's list LiveData drives the screen: every emission either fills the adapter or shows
 * the load-failure layout. A local broadcast receiver is registered for grab, passenger-cancel and
 * route-change actions while the view exists, and closing the page either finishes the host
 * activity or shows a dialog.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.content.BroadcastReceiver
import android.content.IntentFilter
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
import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderListAdapter
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderListItemData
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo
import com.peltelin.driver.orderflow.common.util.PassengerCallHelper
import com.peltelin.driver.orderflow.common.util.OrderManager
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.util.DialogManager
import com.peltelin.driver.sdk.util.StringUtils
import com.peltelin.driver.sdk.webview.WebviewLauncher
import com.peltelin.driver.util.StatusBarUtil

/**
 * Acts both as the observer of the view model's list data and as the adapter's action listener, so
 * list updates and row taps both come back to this fragment.
 */
class OrderListFragment : Fragment(), Observer<List<OrderListItemData>?>,
    OrderListAdapter.OnActionListener {

    private lateinit var mRootView: View
    private lateinit var mViewModel: OrderListViewModel
    private lateinit var mRvOrderList: RecyclerView
    private lateinit var mLlLoadFail: LinearLayout
    private lateinit var mTitleBack: View
    private lateinit var mAdapter: OrderListAdapter
    /**
     * Built once with this fragment, so the same instance is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    private val mBroadcastReceiver: BroadcastReceiver =
        OrderListFragmentReceiver(this)

    /**
     * Set from the arguments in initData and read only by closePage; it stays null if there are no
     * arguments.
     */
    internal var mFinishType: String? = null

    companion object {
        const val PARAM_TRAVEL_ID = "param_travel_id"
        const val PARAM_NEED_BACK_FINISH = "param_need_back_finish"
        /**
         * The value of PARAM_NEED_BACK_FINISH that makes closePage finish the host activity
         * directly.
         */
        const val FINISH_NOW = "finish_now"

        fun newInstance(): OrderListFragment {
            return OrderListFragment()
        }
    }


    /**
     * The steps must run in this order: initView assigns the views that initData and onChanged
     * use. Observing with viewLifecycleOwner stops updates once the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_order_list, container, false)
        mViewModel = ViewModelProviders.of(this).get(OrderListViewModel::class.java)
        mViewModel.orderListData.observe(viewLifecycleOwner, this)
        initView()
        initListener()
        initData()
        registerReceiver()
        return mRootView
    }

    /**
     * Uses the same application-context manager as registerReceiver, so each onCreateView
     * registration is matched here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(AppHelper.getContext())
        localBroadcastManager.unregisterReceiver(mBroadcastReceiver)
    }

    private fun registerReceiver() {
        // The receiver only hears these three actions, sent through the in-process
        // LocalBroadcastManager.
        val intentFilter = IntentFilter("action_order_grab_success")
        intentFilter.addAction("action_order_cancel_by_passenger")
        intentFilter.addAction("action_order_change_route")
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(AppHelper.getContext())
        localBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    private fun initView() {
        StatusBarUtil.addStatusBarPadding(mRootView.findViewById(R.id.v_statusbar))
        mRvOrderList = mRootView.findViewById(R.id.rv_order_list)
        mRvOrderList.layoutManager = LinearLayoutManager(context)
        mLlLoadFail = mRootView.findViewById(com.dkqorange.driver.android.R.id.ll_load_fail)
        mTitleBack = mRootView.findViewById<View>(R.id.ll_order_list_title_back)
    }

    private fun initListener() {
        mTitleBack.setOnClickListener {
            closePage()
        }
    }

    private fun initData() {
        // With no arguments, the page is closed and the adapter is never created.
        val arguments: Bundle = arguments ?: run {
            closePage()
            return
        }
        val travelId = arguments.getString(PARAM_TRAVEL_ID)
        mFinishType = arguments.getString(PARAM_NEED_BACK_FINISH)
        // A null or empty trip id also closes the page before any loading starts.
        if(travelId.isNullOrEmpty()){
            closePage()
            return
        }
        mAdapter = OrderListAdapter()
        mRvOrderList.adapter = mAdapter
        mAdapter.setOnActionListener(this)
        OrderManager.showProgressDialog(activity)
        mViewModel.getOrderList(travelId, "0")
    }

    /**
     * Only FINISH_NOW with an attached activity finishes it. Every other case shows the dialog,
     * including a null finish type or a detached fragment.
     */
    internal fun closePage(){
        when(mFinishType) {
            FINISH_NOW -> {
                val currentActivity = activity
                if (currentActivity != null) {
                    currentActivity.finish()
                } else {
                    DialogManager.getInstance().popFragment(parentFragment ?: this)
                }
            }
            else -> {
                DialogManager.getInstance().popFragment(parentFragment ?: this)
            }
        }
    }

    /**
     * The progress dialog is dismissed on every emission. A null or empty list hides the
     * RecyclerView and shows the failure layout; otherwise the list is shown and handed to the
     * adapter.
     */
    override fun onChanged(listData: List<OrderListItemData>?) {
        OrderManager.dismissProgressDialog()
        if (listData.isNullOrEmpty()) {
            mRvOrderList.visibility = View.GONE
            mLlLoadFail.visibility = View.VISIBLE
        } else {
            mRvOrderList.visibility = View.VISIBLE
            mLlLoadFail.visibility = View.GONE
            mAdapter.setData(listData)
        }

    }

    /** Reloads the list of the page's trip; the receiver calls it on a grab or a passenger's cancel. */
    fun refreshOrderList() {
        arguments?.getString(PARAM_TRAVEL_ID)?.let { mViewModel.getOrderList(it, "0") }
    }

    override fun onClickEndOrder(entity: OrderEntity) {
        // The full order is read from the shared order cache by id. If it is not cached, the tap
        // does nothing.
        val info: NOrderInfo? = OrderCache.getInstance()
            .getOrder(entity.orderId)
        if (info != null) {

            OrderServingUtil.confirmTripEnd(
                activity as OrderServingActivity,
                info,
                EndChargeCallback(this)
            )
        }
    }

    override fun onClickCallPassenger(entity: OrderEntity) {
        PassengerCallHelper.getInstance().call(activity, entity.orderId)
    }

    override fun onClickCancelOrder(entity: OrderEntity) {
        // The cancel request uses the order and trip ids held in the cached order, not the ones on
        // the tapped row.
        val info: NOrderInfo? = OrderCache.getInstance()
            .getOrder(entity.orderId)
        if (info != null) {
            val orderID: String = info.mOrderId
            val travelID: String = info.mTravelId
            mViewModel.cancelOrder(orderID, travelID)
        }
    }

    override fun onClickChangeOrderSeq(btnInfo: ChangeOrderSequenceButton) {
        // Buttons with an empty URL are ignored; otherwise the URL opens in a web view.
        if (!StringUtils.isEmpty(btnInfo.url)) {
            WebviewLauncher.launch(
                activity,
                btnInfo.url
            )
        }
    }

}
