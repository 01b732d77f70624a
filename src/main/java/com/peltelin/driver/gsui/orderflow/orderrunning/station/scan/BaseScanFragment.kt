/*
 * Hosts a barcode scanner over a station's passenger list and lets the presenter drive what is
 * shown. initView must run before any lifecycle callback, because it assigns the lateinit views
 * and builds the CaptureManager that onResumeImpl, onPauseImpl and onDestroyViewImpl use. Scan
 * results come back through ScanDecodeCallback and CameraPreviewCallback, the presenter reacts,
 * and then it calls the IScanGetOnView methods below to render the header, the list or a result
 * mask. Decoding pauses while the mask is visible and resumes when the mask is hidden, on resume,
 * or when the app returns to the foreground.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton
import com.didi.zxing.barcodescanner.CaptureManager
import com.didi.zxing.barcodescanner.DecoratedBarcodeView
import com.didi.zxing.barcodescanner.ViewfinderView
import com.didichuxing.security.safecollector.SafeCollector
import com.peltelin.driver.R
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.gsui.base.RawActivity
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnArrivedHeaderView
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.mvp.BaseFragment
import com.didi.sdk.foundation.core.tts.queue.Priority
import com.peltelin.driver.sdk.tts.TtsManager
import com.peltelin.driver.ui.BaseRecyclerAdapter
import com.peltelin.driver.util.ActivityUtils
import com.peltelin.driver.util.ClickTracker
import com.peltelin.driver.util.ScreenUtil
import com.peltelin.driver.util.app.AppStateManager

/**
 * 扫码进入 处理fragment
 */
open class BaseScanFragment : BaseFragment<ScanGetOnPresenter>(), IScanGetOnView, AppStateManager.OnAppStateListener {
    private lateinit var mBarCodeView: DecoratedBarcodeView
    private lateinit var mViewFinderView: ViewfinderView
    private var mLoadingView: View? = null
    private lateinit var mCaptureManager: CaptureManager
    private lateinit var mLlScannerResultMask: LinearLayout
    private lateinit var mTvScannerResult: TextView
    private lateinit var mIvScannerResultIcon: ImageView
    protected lateinit var mMainView: View
    protected lateinit var mLlContentContainer: LinearLayout
    protected lateinit var mHeaderView: GetOnArrivedHeaderView
    internal lateinit var mRvPassengerList: RecyclerView
    protected lateinit var rootView: View
    protected val mPresenter: ScanGetOnPresenter get() = presenter
    /**
     * Computed lazily on first use, so it is only read after the fragment has a context. It
     * offsets both the viewfinder frame and the content container.
     */
    private val mStatusBarHeight by lazy(StatusBarHeightFunction(this))
    internal lateinit var mPassengerListAdapter: BaseRecyclerAdapter<Passenger, *>

    override fun createPresenterGroup(): ScanGetOnPresenter = onCreateTopPresenter()

    /**
     * 创建二维码界面的Presenter
     */
    protected open fun onCreateTopPresenter(): ScanGetOnPresenter {
        // The activity is cast directly, so this must run while the fragment is attached. The
        // arguments Bundle is passed through and may be null.
        return ScanGetOnPresenter(activity as Context, arguments)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ClickTracker.track(OrderCache.getInstance().lastTag)
    }


    fun getPresenter(): ScanGetOnPresenter = presenter

    protected fun bindRootView(view: View) {
        rootView = view
    }

    /**
     * fragment 初始化view
     */
    protected open fun initView(view: View) {
        // Every view is looked up here, so a subclass that overrides initView must call super
        // before it touches these fields.
        mBarCodeView = view.findViewById<DecoratedBarcodeView>(R.id.bv_scanner_container)!!
        mViewFinderView = view.findViewById<ViewfinderView>(R.id.zxing_viewfinder_view)!!
        //不需要动画效果
        mViewFinderView.setAnimeFlag(false)
        mLoadingView = view.findViewById(R.id.zxing_rl_surface_loading)
        mLlScannerResultMask = view.findViewById<LinearLayout>(R.id.ll_scanner_result_mask)!!
        mTvScannerResult = view.findViewById<TextView>(R.id.tv_scanner_result)!!
        mIvScannerResultIcon = view.findViewById<ImageView>(R.id.iv_scanner_result_icon)!!


        mLlContentContainer = view.findViewById<LinearLayout>(R.id.ll_content_container)!!
        mHeaderView = view.findViewById<GetOnArrivedHeaderView>(R.id.get_on_list_header_view)!!
        mRvPassengerList = view.findViewById<RecyclerView>(R.id.rv_passenger_list)!!
        // The viewfinder frame is 210×210 in dimen units, and its top is pushed down by the status
        // bar height.
        mRvPassengerList.layoutManager = LinearLayoutManager(context)
        //下沉后调整一下框的位置
        mViewFinderView.setFrameSize(ScreenUtil.dimenToPx(R.dimen._210, requireContext()), ScreenUtil.dimenToPx(R.dimen._210, requireContext()), ScreenUtil.dimenToPx(R.dimen._12, requireContext()) + mStatusBarHeight)
        // 下沉statusbar高度调整位置
        (mLlContentContainer.layoutParams as? FrameLayout.LayoutParams)?.run {
            // Adds the status bar height on top of the margin from the layout, once per initView
            // call.
            topMargin += mStatusBarHeight
            mLlContentContainer.layoutParams = this
        }
        // mask顶部调整为 圆角框距离顶部的位置（列表顶部位置）
        (mLlScannerResultMask.layoutParams as? LinearLayout.LayoutParams)?.run {
            // Must run after the margin change above so it includes the status bar height. For
            // example, a 100px top margin plus 60px for _60 gives a 160px mask. If the params are
            // not FrameLayout params, only the 60px part is used.
            height = ((mLlContentContainer.layoutParams  as? FrameLayout.LayoutParams)?.topMargin ?: 0) + ScreenUtil.dimenToPx(R.dimen._60, requireContext())
            mLlScannerResultMask.layoutParams = this
        }
        mHeaderView.setOnBusinessClickListener(AllOrdersClickListener(this))
        mLlScannerResultMask.setOnClickListener(View.OnClickListener {
            //点击即可重试
            //重新刷新整个列表，保证扫码重试时数据完全一致
            presenter?.getData()
        })
        // Needs mBarCodeView, which is assigned above.
        initCapture()
        //增加app前后台监听
        AppStateManager.getInstance().addListener(this)
    }

    private fun initCapture() {
        //传入container作为构造参数
        mCaptureManager = CaptureManager(requireActivity(), mBarCodeView, false)
        // Both callbacks hold this fragment, so decode results and camera preview state come back
        // to the view.
        mCaptureManager.setBarcodeCallback(ScanDecodeCallback(this))
        mCaptureManager.setStateListener(CameraStateListener(this))
    }

    /**
     * 创建乘客列表的adapter
     */
    protected open fun onCreatePassengerListAdapter()
            : BaseRecyclerAdapter<Passenger, *> {
        return ScanPassengerListAdapter()
    }

    override fun onStartImpl() {
        super.onStartImpl()
        // Asks for the optional camera permission every time the fragment starts, with no result
        // callback.
        PermissionServiceSingleton.getInstance().requestPermission(PermissionServiceSingleton.getInstance().cameraPermission.optional, null)
    }



    override fun onResumeImpl() {
        super.onResumeImpl()
        //调resume进入
        mCaptureManager.onResume()
    }

    override fun onPauseImpl() {
        super.onPauseImpl()
        mCaptureManager.onPause()
    }

    override fun onDestroyViewImpl() {
        // Stops foreground notifications before tearing down, then releases the camera through the
        // capture manager.
        AppStateManager.removeListener(this)
        super.onDestroyViewImpl()
        mCaptureManager.onDestroy()
    }

    /**
     * 移除loading界面
     */
    private fun hideScannerLoading() {
        // Detaches the loading view once and then nulls the field, so later calls do nothing.
        if (mLoadingView?.parent is ViewGroup) {
            (mLoadingView?.parent as ViewGroup).removeView(mLoadingView)
            mLoadingView = null
        }
    }

    override fun renderStationCard(model: StationOrderModel?) {
        mHeaderView.updateView(model)
    }

    override fun renderStationCardWithoutHeader(model: StationOrderModel?) {
        mHeaderView.updateViewWithoutHeader(model)
    }

    override fun renderPassengerList(passengerList: List<Passenger>?) {
        // The adapter is created on the first render only, from the overridable factory, so
        // subclasses can supply their own list.
        if (!::mPassengerListAdapter.isInitialized) {
            mPassengerListAdapter = onCreatePassengerListAdapter()
            mRvPassengerList.adapter = mPassengerListAdapter
        }
        mPassengerListAdapter.setData(passengerList)
    }


    override fun showScanResultMaskView(resultTxt: String, resultIcon: String?) {
        // 展示蒙层
        mCaptureManager.pauseDecoding()
        mLlScannerResultMask.visibility = View.VISIBLE
        mTvScannerResult.text = resultTxt
        // A null or empty icon falls back to the local failure drawable. Otherwise Glide loads it
        // with the application context, so the request is not bound to this fragment's lifecycle.
        if (resultIcon.isNullOrEmpty()) {
            mIvScannerResultIcon.setImageResource(R.drawable.icon_scan_result_fail)
        } else {
            Glide.with(DriverApplication.getInstance().applicationContext)
                    .load(resultIcon)
                    .into(mIvScannerResultIcon)
        }
    }
    override fun renderCommunicationBar(iconUrl: String?, text: String?, bgColor: String?) {
        mHeaderView.updateCommunicationInfo(iconUrl, text, bgColor)
    }

    override fun renderCommunicationBarFailAndRemind() {
        // 显示红色 + 重试
        mHeaderView.updateCommunicationInfo(ScreenUtil.getResourceUri(R.drawable.icon_tips_red, SafeCollector.getPackageName(AppHelper.getAppContext())!!)
                .toString(), getString(R.string.scan_get_on_retry), COLOR_TRIP_INFO_RED)
        // Speaks the scan error aloud at the push-message high priority.
        TtsManager.play(getString(R.string.scan_get_on_scan_err_tts), Priority.PUSH_MSG_HP)
    }

    override fun showMessage(text: String, passengerName: String?) {
        showScanResultMaskView(if (passengerName.isNullOrEmpty()) text else "$passengerName $text", null)
    }

    override fun showPassengerArrived(passengerId: String?, passengerPhone: String?, avatarUrl: String?) {
        // The checked-in passenger's contact goes to the communication bar in green.
        renderCommunicationBar(avatarUrl, passengerPhone, COLOR_TRIP_INFO_GREEN)
    }

    /**
     * The viewfinder the camera state listener animates while the preview runs.
     */
    fun getAnimeView(): ViewfinderView = mViewFinderView

    /**
     * A new preview clears a result mask left from the last scan.
     */
    fun resetCaptureState() {
        mLlScannerResultMask.visibility = View.GONE
    }

    override fun hideScanResultMaskView() {
        mCaptureManager.onResume()
        mLlScannerResultMask.visibility = View.GONE
        //重置上端
        renderCommunicationBar("", "", "")
    }
    /**
     * Nothing happens if the host activity is not a RawActivity.
     */
    override fun showLoadingDialog() {
        (activity as? RawActivity)?.showOverlay()
    }

    override fun closeLoadingDialog() {
        (activity as? RawActivity)?.dismissOverlay()
    }

    override fun onAppForeground() {
        //返回前台
        if (!ActivityUtils.isActivityDestroyed(activity)) {
            //重启扫码入口,放开pause
            mCaptureManager.onResume()
        }
    }

    override fun resumeCameraScan() {
        // Only asks the presenter to refresh the list. Restarting the camera depends on what the
        // presenter calls next, such as hideScanResultMaskView.
        presenter.refreshPassengerList()
    }

    companion object {
        private const val TAG = "BaseScanFragment"
        /**
         * Background colour passed to the communication bar for the failure-and-retry state.
         */
        private const val COLOR_TRIP_INFO_RED = "#E55B3B"
        private const val COLOR_TRIP_INFO_GREEN = "#3CB495"
    }
}
