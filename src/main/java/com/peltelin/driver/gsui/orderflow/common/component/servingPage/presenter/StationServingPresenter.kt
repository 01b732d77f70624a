/*
 * Presenter for a station serving page. It listens on the local broadcast bus for push messages
 * and station status changes, turns push JSON into a message box, and speaks its TTS text once per
 * distinct oid and sceneId pair. It routes next-action codes to the scan fusion page or out of the
 * activity. onCreatePage adds the app-state listener and the receiver, and onDestroyPage removes
 * both, so the two must stay paired. Button clicks go out as a Bundle to a listener set from
 * outside, and returning to the foreground asks for fresh order detail by broadcast.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.view.StationServingPageView
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.FragmentRouter
import com.peltelin.driver.gsui.orderflow.orderrunning.station.scan.ScanGetOnFusionFragment
import com.peltelin.driver.gsui.orderflow.tripinfo.TripInfoFragment
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.mvp.IPresenter
import com.peltelin.driver.sdk.util.StringUtils
import com.peltelin.driver.util.ChangePhoneHelper
import com.peltelin.driver.util.app.AppStateManager
import org.json.JSONObject

class StationServingPresenter(context: Context?) : IPresenter<StationServingPageView>(context),
    IStationServingPresenter, AppStateManager.OnAppStateListener {

    // 处理推送消息和站点状态变化: the push key is parameter_receive_msg_data_by_push and the next
    // action's key is parameter_next_action_type, as their senders write them.
    private val mReceiver = StationServingReceiver(this)
    /**
     * Holds the last box that passed canPlay, for deduplication. It is stored before playTTS
     * checks for empty text or the TTS gate, so a repeat of that box stays suppressed even if the
     * first was silent.
     */
    private var mCurrentPlayMsgBox: MsgBoxData.GetMsgBox? = null
    private var mButtonClickListener: IStationServingPresenter.ButtonClickListener? = null

    /**
     * Missing keys fall back to the optX defaults: 0 for ints and an empty string for strings,
     * except tts_priority, which defaults to 2. For example, {"scene_id":5} gives sceneId 5,
     * status 0, tts "" and tts_priority 2. Malformed JSON throws in the JSONObject constructor;
     * the stack trace is logged and null is returned.
     */
    internal fun parseMsgBox(msg: String): MsgBoxData.GetMsgBox? {
        try {
            val jsonObject = JSONObject(msg)
            val msgBox: MsgBoxData.GetMsgBox = MsgBoxData().GetMsgBox()
            msgBox.status = jsonObject.optInt("status")
            msgBox.text = jsonObject.optString("text")
            msgBox.tts = jsonObject.optString("tts")
            msgBox.tts_priority = jsonObject.optInt("tts_priority", 2)
            msgBox.type = jsonObject.optInt("type")
            msgBox.url = jsonObject.optString("url")
            msgBox.sceneId = jsonObject.optInt("scene_id")
            msgBox.showToast = jsonObject.optInt("need_toast")
            return msgBox
        } catch (ex: Exception) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(ex))
        }
        return null
    }

    override fun onCreatePage(arguments: Bundle?) {
        LoggerFacade.getInstance().info("StationServingPresenter onCreatePage")
        // Registration happens here and is undone only in onDestroyPage, so broadcasts also arrive
        // while the page is stopped.
        AppStateManager.getInstance().addListener(this)
        registerReceiver()
        super.onCreatePage(arguments)
    }

    override fun onStartPage() {
        LoggerFacade.getInstance().info("StationServingPresenter onStartPage")
        // Runs on every start with a null callback, so the permission result is not handled here.
        checkLocationPermission()
        super.onStartPage()
    }

    override fun onDestroyPage() {
        LoggerFacade.getInstance().info("StationServingPresenter onDestroyPage")
        // Mirrors onCreatePage. Without it, the singleton manager would keep a reference to this
        // presenter after the page is gone.
        AppStateManager.getInstance().removeListener(this)
        unregisterReceiver()
        super.onDestroyPage()
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_serving_page_refresh")
        intentFilter.addAction("action_inform_station_status_changed")
        intentFilter.addAction("action_receive_msg_by_push")
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter)
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver)
    }

    internal fun toPlayTTS(msgBox: MsgBoxData.GetMsgBox?) {
        LoggerFacade.getInstance().info("StationServingPresenter toPlayTTS")
        if (canPlay(msgBox)) {
            mCurrentPlayMsgBox = msgBox
            playTTS(msgBox)
        }
    }

    /**
     * Null never plays. Otherwise it plays only when the box differs from the last played one in
     * oid or sceneId. With nothing played yet, isEqualMsg returns false, so the first box always
     * passes.
     */
    private fun canPlay(toRefreshMsg: MsgBoxData.GetMsgBox?): Boolean {
        return if (toRefreshMsg == null) {
            return false
        } else !isEqualMsg(
            toRefreshMsg,
            mCurrentPlayMsgBox
        )
    }

    /**
     * If either side is null, the boxes count as different.
     */
    private fun isEqualMsg(toRefreshMsg: MsgBoxData.GetMsgBox?, currentMsg: MsgBoxData.GetMsgBox?): Boolean {
        return if (toRefreshMsg == null || currentMsg == null) {
            false
        } else toRefreshMsg.oid == currentMsg!!.oid && toRefreshMsg!!.sceneId == currentMsg.sceneId
    }

    private fun playTTS(msgBox: MsgBoxData.GetMsgBox?) {
        if (msgBox == null) {
            return
        }
        // An empty tts string is not spoken.
        if (StringUtils.isEmpty(msgBox.tts)) {
            return
        }
        val orderCache: OrderCache = OrderCache.getInstance()
        // Speech also depends on the order cache's TTS permission flag.
        if (orderCache.isTtsAllowed()) {
            TtsApiProxy.getInstance()
                .speak(msgBox.tts, 3) //开启tts
            LoggerFacade.getInstance().info("StationServingPresenter playTTS")
        }
    }

    override fun openAllOrdersPage() {
        // In any other context, the call does nothing.
        if (context is OrderServingActivity) {
            val orderCache: OrderCache = OrderCache.getInstance()
            // The order cache's last tag is passed as the travel id under "param_travel_id".
            val travelId: String = orderCache.getLastTag()
            val bundle = Bundle()
            bundle.putString("param_travel_id", travelId)
            LoggerFacade.getInstance().info("StationServingPresenter openAllOrdersPage travelId= $travelId")
            OrderServingUtil.goToFragment(
                TripInfoFragment::class.java,
                bundle,
                context as FragmentRouter
            )
        }
    }

    override fun goToScanFusionPage() {
        LoggerFacade.getInstance().info("StationServingPresenter goToScanFusionPage")
        // The context must implement FragmentRouter, otherwise this cast throws ClassCastException.
        OrderServingUtil.goToFragment(
            ScanGetOnFusionFragment::class.java,
            null,
            context as FragmentRouter
        )
    }

    override fun goToHomePage() {
        // 返回首页
        LoggerFacade.getInstance().info("StationServingPresenter goToHomePage")

        // The safe cast means a context that is not a FragmentActivity does nothing.
        val fragmentActivity = context as? FragmentActivity
        fragmentActivity?.finish()
    }

    override fun checkLocationPermission() {
        PermissionServiceSingleton.getInstance().requestPermission(PermissionServiceSingleton.getInstance().locationPermission.onOrderServing, null)
    }

    override fun setButtonClickListener(listener: IStationServingPresenter.ButtonClickListener?) {
        mButtonClickListener = listener
    }

    override fun onButtonClick(changeType: Int) {
        // Rapid repeat taps are dropped before anything else runs.
        if (ChangePhoneHelper.isFastDoubleClick()) {
            return
        }
        // With no listener set, the click is ignored. The change type reaches the listener under
        // "parameter_button_change_type".
        if (mButtonClickListener != null) {
            val bundle = Bundle()
            bundle.putInt("parameter_button_change_type", changeType)
            LoggerFacade.getInstance().info("StationServingPresenter onButtonClick changeType= $changeType")
            mButtonClickListener?.onButtonClick(bundle)
        }
    }

    override fun refreshView(data: OrderDetailResponse.OrderDetail) {
        LoggerFacade.getInstance().info("StationServingPresenter refreshView data= $data")
        // While iView is null, the refresh is skipped.
        view?.refreshView(data)
    }

    internal fun dispatchNextStationAction(nextActionType: Int) {
        LoggerFacade.getInstance().info("StationServingPresenter dispatch nextAction: $nextActionType")
        // Only codes 1 and 3 act. Anything else, including the 0 used when the extra is missing,
        // is ignored.
        when (nextActionType) {
            1 -> {  // 导航到扫码融合页
                goToScanFusionPage()
                return
            }
            3 -> {  //返回空闲首页
                goToHomePage()
                return
            }
            else -> return
        }
    }

    /**
     * App切到前台时 更新订单数据
     */
    override fun onAppForeground() {
        LoggerFacade.getInstance().info("StationServingPresenter onAppForeground")
        // This sends no request itself; it only posts the broadcast.
        sendRequestOrderDetailBroadcast()
    }

    //用于 主动发送请求订单详情
    private fun sendRequestOrderDetailBroadcast() {
        LoggerFacade.getInstance().info("StationServingPresenter sendRequestOrderDetailBroadcast")
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("action_order_detail_refresh"))
    }
}
