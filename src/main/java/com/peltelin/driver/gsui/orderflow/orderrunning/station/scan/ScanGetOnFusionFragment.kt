/*
 * Shows the scan-to-board passenger list in a sliding panel, placed by animating the top margin of
 * mLlContentContainer between three states. Header flings and taps call execExpand(true). The back
 * arrow and the hardware back key close the page from TOP_STATE and otherwise call
 * execExpand(false). Tapping a passenger asks ScanGetOnPresenter to check arrival, and completing
 * the slider asks it to process the scan result. mState and mAnimator are shared by every caller,
 * so each transition starts from the state the previous one left and first cancels any running
 * animation.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.util.DisplayUtil
import com.peltelin.driver.R
import com.peltelin.driver.gsui.orderflow.common.view.SliderBottom
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.DialogManager
import com.peltelin.driver.util.ToastUtil
import com.peltelin.driver.ui.BaseRecyclerAdapter

class ScanGetOnFusionFragment : BaseScanFragment() {

    /**
     * Only one margin animation exists at a time; execExpand and onDestroyViewImpl cancel it while
     * it runs.
     */
    private var mAnimator: ValueAnimator? = null

    /**
     * Starts at TOP_STATE and changes only in execExpand; the back handlers read it to decide
     * between closing and collapsing.
     */
    private var mState = TOP_STATE

    /**
     * The passenger list's laid-out height, from RecyclerHeightRunnable; if that was 0, filled
     * lazily in execExpand with getHeightDiff(). The PEEK moves use this value minus 54 px.
     */
    private var mRecyclerHeight = 0

    private lateinit var mSliderBottom: SliderBottom
    private lateinit var mBack: View


    companion object {

        private const val TAG = "ScanGetOnFusionFragment"

        private const val TOP_STATE = 0
        private const val BOTTOM_STATE = 2
        private const val PEEK_STATE = 1

        /**
         * In dp; getHeightDiff converts it to pixels, e.g. 400 px at density 2.
         */
        private const val HEIGHT_DIFF = 200f
        private const val ANIM_DURATION = 500L

        @JvmStatic
        fun newInstance(): ScanGetOnFusionFragment {
            return ScanGetOnFusionFragment()
        }
    }


    override fun onCreateViewImpl(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.layout_station_scan_get_on_fusion, null)
        bindRootView(view)
        initView(rootView)
        (mPresenter as ScanGetOnPresenter).refreshPassengerList()
        return rootView
    }


    override fun initView(view: View) {
        super.initView(view)

        //滑动控件
        mSliderBottom = view.findViewById<SliderBottom>(R.id.slide_btn)!!
        mSliderBottom.setViewListener(object : DefaultSliderViewListenerImpl(mSliderBottom) {
            override fun onSlideComplete(view: View) {

                LoggerFacade.getInstance().info("滑动完成继续出发扫码")
                SlideFulfilListener(this@ScanGetOnFusionFragment).onTouchSlidFulfil()
            }
        })

        mHeaderView.setDraggable(true, ScanGetOnFlingCallBack(this))

        mBack = view.findViewById<View>(R.id.iv_back)!!
        // From TOP_STATE the page closes and from BOTTOM_STATE it returns to TOP_STATE; from
        // PEEK_STATE, execExpand(false) matches no branch, so the state and margin stay as they
        // are.
        mBack.setOnClickListener {
            if (mState == TOP_STATE) {
                closePage()
            } else {
                execExpand(false)
            }
        }

        // 拦截事件向下传递
        view.setFocusableInTouchMode(true)
        // The root view must hold focus to receive the key events handled below.
        view.requestFocus()
        // Consumes only KEYCODE_BACK and makes the same choice as the back arrow; other keys
        // return false and pass on.
        rootView.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mState == TOP_STATE) {
                    closePage()
                } else {
                    execExpand(false)
                }
                return@setOnKeyListener true
            }
            false
        }

        mRvPassengerList.post(RecyclerHeightRunnable(this))
        // 列表布局完成后根据高度调整展开状态
        mRvPassengerList.post(Runnable {
            if (mRvPassengerList.height > 0) {
                if (mState == BOTTOM_STATE) {
                    execExpand(false)
                } else {
                    execExpand(true)
                }
            }
        })
    }

    private fun closePage() {
        LoggerFacade.getInstance().info("关闭扫码页，并刷新站点列表")
        // The refresh broadcast goes out before the fragment is popped, so receivers of
        // action_order_detail_refresh can reload the station list.
        LocalBroadcastManager.getInstance(DriverApplication.getInstance())
                .sendBroadcast(Intent("action_order_detail_refresh"))
        DialogManager.getInstance().popFragment(this)
    }

    override fun onCreatePassengerListAdapter(): BaseRecyclerAdapter<Passenger, *> {
        return ScanFusionPassengerListAdapter().apply {
            setCheckListener(PassengerCheckArrivedListener(this@ScanGetOnFusionFragment))
            // There are three outcomes. A passenger who has not arrived gets an arrival check with
            // false. An arrived passenger with unscanned tickets gets a toast and no check. An
            // arrived, fully scanned passenger gets the check with true.
            setListener { passenger, position ->
                if (!passenger.isBoarded) {
                    LoggerFacade.getInstance().info("$TAG 乘客未到站， p: $passenger")
                    (mPresenter as ScanGetOnPresenter).rpStationCheckArrival(passenger, false, position)
                    return@setListener
                }
                // 已到站，判断是否已经全部扫码
                if (passenger.isBoarded && !BaseScanPresenter.isAllTicketScanned(passenger)) {
                    LoggerFacade.getInstance().info("$TAG 乘客已到站，但未全部扫码， p: $passenger")
                    ToastUtil.show("还有车票未扫码,请完成全部扫码后到站.")
                    return@setListener
                }
                LoggerFacade.getInstance().info("$TAG 乘客已到站且全部扫码完成， p: $passenger")
                (mPresenter as ScanGetOnPresenter).rpStationCheckArrival(passenger, true, position)
            }
        }
    }

    /**
     * Expanding moves TOP to BOTTOM (margin minus getHeightDiff) and PEEK to TOP (margin minus
     * mRecyclerHeight-54). Collapsing moves TOP to PEEK and BOTTOM to TOP, adding the same
     * amounts. Any other pair leaves targetMargin equal to currentMargin. Example at density 2,
     * starting from margin 0: TOP to BOTTOM gives -400, back to TOP gives 0, and TOP to PEEK gives
     * 346.
     */
    private fun execExpand(toExpand: Boolean) {
        mAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }

        var layoutParams: ViewGroup.MarginLayoutParams? = mLlContentContainer.layoutParams as? ViewGroup.MarginLayoutParams

        // Stays 0 when the container's params are not MarginLayoutParams.
        var currentMargin = 0
        if (layoutParams != null) {
            currentMargin = layoutParams!!.topMargin
        }

        if (mRecyclerHeight == 0) {
            mRecyclerHeight = getHeightDiff()
        }
        var targetMargin = currentMargin

        // 迁移至顶部
        if (toExpand) {
            if (mState == TOP_STATE) {
                mState = BOTTOM_STATE
                targetMargin = currentMargin + getHeightDiff() * -1
                mHeaderView.setIvArrowIcon(R.drawable.icon_list_arrow_down)
            } else if (mState == PEEK_STATE) {
                mState = TOP_STATE
                targetMargin = currentMargin + (mRecyclerHeight - 54) * -1
                mHeaderView.setIvArrowIcon(R.drawable.icon_list_arrow_peek)
            }

        } else {
            // 迁移至底部
            if (mState == TOP_STATE) {
                mState = PEEK_STATE
                targetMargin = currentMargin + (mRecyclerHeight - 54) * 1
                mHeaderView.setIvArrowIcon(R.drawable.icon_list_arrow_up)
            } else if (mState == BOTTOM_STATE) {
                mState = TOP_STATE
                targetMargin = currentMargin + getHeightDiff() * 1
                mHeaderView.setIvArrowIcon(R.drawable.icon_list_arrow_peek)
            }
        }

        // Animates from the current margin to the target over ANIM_DURATION, writing each value to
        // topMargin and requesting layout so the panel moves.
        mAnimator = ValueAnimator.ofInt(currentMargin, targetMargin).apply {
            duration = ANIM_DURATION
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Int
                //若容器不存在，则动画取消
                if (null == mLlContentContainer) {
                    cancel()
                }
                (mLlContentContainer.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                    topMargin = value
                } ?: run {
                    LoggerFacade.getInstance().info("ScanFusionFragment crash_fix_detail getLayoutParams null")
                }
                mLlContentContainer.requestLayout()
            })
            start()
        }
    }

    /**
     * The panel state in the numbers ScanGetOnFlingCallBack reads: TOP 0, PEEK 1, and BOTTOM
     * (expanded) 2.
     */
    val peekState: Int get() = mState

    fun setRecyclerHeight(height: Int) {
        mRecyclerHeight = height
    }

    fun switchPanelState(toPeek: Boolean) = execExpand(!toPeek)

    private fun getHeightDiff(): Int = DisplayUtil.dp2px(context, HEIGHT_DIFF)

    /**
     * Stops a running animation before the view is torn down, so its update listener no longer
     * writes to mLlContentContainer, and drops the adapter's shared listeners, which hold this
     * fragment.
     */
    override fun onDestroyViewImpl() {
        mAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        ScanFusionPassengerListAdapter.mListener = null
        ScanFusionPassengerListAdapter.mItemListener = null
        super.onDestroyViewImpl()
    }
}
