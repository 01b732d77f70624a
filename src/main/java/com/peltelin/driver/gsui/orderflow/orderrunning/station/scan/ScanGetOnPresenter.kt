/*
 * Drives the station boarding page. A local broadcast receiver is registered when the page is
 * created and removed when it is destroyed, along with any pending TTS playback. Boarding is
 * confirmed either from a scanned QR code or manually. Both paths send the cached station id and
 * trip tag through the GetOnBizController request service, and a successful manual check reloads
 * the passenger list. The remaining actions open the trip info page or set the button for moving
 * on to the next station.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.gsui.base.AppHelper
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnBizController
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.FragmentRouter
import com.peltelin.driver.gsui.orderflow.tripinfo.TripInfoFragment
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger
import com.peltelin.driver.orderflow.common.util.OrderManager
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache
import com.peltelin.driver.sdk.mvp.PresenterGroup
import com.peltelin.driver.sdk.tts.TtsManager
import com.peltelin.driver.tnet.NBaseResponse
import com.peltelin.driver.util.ToastUtil

class ScanGetOnPresenter(context: Context?, arguments: Bundle?) : PresenterGroup<BaseScanFragment>(context, arguments), IScanGetOnPresenter {

    /**
     * Built lazily on first use, so the controller is created only when a refresh or check request
     * is made.
     */
    private val mBizController: GetOnBizController by lazy { GetOnBizController(mContext) }

    /**
     * Set to true when a scan-based check starts.
     */
    var mScanningTicket = false

    /**
     * Holds this presenter and is registered for the two actions added in registerReceiver.
     */
    private val mRefreshReceiver = RefreshReceiver(this)

    /**
     * NO_PLAY_TTS_ID (-1) means no playback id is held, so onDestroyPage has nothing to cancel.
     */
    var mTicketSuccessPlayTtsId: Int = NO_PLAY_TTS_ID
    val mTicketSuccessPlayStateListener = TtsPlayStateListener(this)

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_get_on_list_refresh")
        intentFilter.addAction("action_inform_station_status_changed")
        // Uses the context from AppHelper, so unregisterReceiver must use that same
        // LocalBroadcastManager instance to remove the receiver.
        LocalBroadcastManager.getInstance(AppHelper.getContext()).registerReceiver(mRefreshReceiver, intentFilter)
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(AppHelper.getContext()).unregisterReceiver(mRefreshReceiver)
    }

    override fun onCreatePage(arguments: Bundle?) {
        super.onCreatePage(arguments)
        // Paired with unregisterReceiver in onDestroyPage; without that call the receiver would
        // stay registered after the page is gone.
        registerReceiver()
    }

    override fun onDestroyPage() {
        super.onDestroyPage()
        unregisterReceiver()
        if (mTicketSuccessPlayTtsId != NO_PLAY_TTS_ID) {
            TtsManager.cancel(mTicketSuccessPlayTtsId)
        }
    }

    override fun refreshPassengerList() {
        val stationId = OrderCache.getInstance().stationId
        val tripId = OrderCache.getInstance().lastTag
        // Reads the station id and trip tag from OrderCache at call time. The result goes to
        // RefreshPassengerListListener, which holds this presenter.
        mBizController.doGetStationList(stationId, tripId, 2, RefreshPassengerListListener(this))
    }

    override fun checkPassengerArrivedByScan(qrData: String) {
        // The flag and loading dialog are set before the request.
        // CheckPassengerArrivedByScanCallback receives this presenter to handle the result.
        mScanningTicket = true
        mView.showLoadingDialog()
        val stationId = OrderCache.getInstance().stationId
        val tripId = OrderCache.getInstance().lastTag
        mBizController.getBiz().checkArrivedByScan(stationId, tripId, qrData, CheckPassengerArrivedCallback(this))
    }

    override fun checkPassengerArrivedByManual(oid: String?, ticketId: String?, ticketType: String?) {
        val stationId = OrderCache.getInstance().stationId
        val tripId = OrderCache.getInstance().lastTag
        // The progress dialog is shown before the request and dismissed in both the error and
        // response branches, so it shows only while the check is in flight.
        OrderManager.showProgressDialog(mContext)
        mBizController.getBiz().checkArrivedByManual(stationId, tripId, oid, ticketId, ticketType, object : NetRequestCallback<NBaseResponse> {
            override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {
                OrderManager.dismissProgressDialog()
                // A toast appears only when a non-empty error message exists; otherwise the
                // failure produces no message.
                if (response != null && !response.errMsg().isNullOrEmpty()) {
                    ToastUtil.show(response.errMsg())
                }
            }

            override fun onReceiveResponse(id: String?, result: NBaseResponse) {
                OrderManager.dismissProgressDialog()
                // errno 0 reloads the passenger list; any other errno shows errmsg instead.
                if (result.errno == 0) {
                    LoggerFacade.getInstance().info("check ticket success, to refresh list.")
                    refreshPassengerList()
                } else {
                    ToastUtil.show(result.errmsg)
                }
            }

        })
    }

    /**
     * A retry from the result mask: the list is reloaded and the camera reads again.
     */
    fun getData() {
        refreshPassengerList()
        getFragment().hideScanResultMaskView()
    }

    /**
     * A scanned ticket was accepted: the list is reloaded so the passenger shows as on board.
     */
    fun onScanSuccess() {
        refreshPassengerList()
    }

    /**
     * A tap on a passenger's row checks that passenger in by hand.
     */
    fun rpStationCheckArrival(passenger: Passenger, allScanned: Boolean, position: Int) {
        checkPassengerArrivedByManual(passenger.oid, passenger.ticketId, passenger.ticketType)
    }

    override fun openAllOrdersPage() {
        val tripId = OrderCache.getInstance().lastTag
        val arguments = Bundle().apply {
            putString("param_travel_id", tripId)
        }
        LoggerFacade.getInstance().info("ScanGetOnPresenter --->>> openAllOrdersPage mTravelId: $tripId")
        // mContext must be the page's FragmentRouter, or this cast throws ClassCastException.
        OrderServingUtil.goToFragment(TripInfoFragment::class.java, arguments, mContext as FragmentRouter)
    }

    override fun goToNextStation() {
        val param = Bundle().apply {
            putInt("parameter_button_change_type", 5)
        }
        OrderServingUtil.sendBottomClick(param)
    }

    companion object {

        private const val NO_PLAY_TTS_ID = -1
    }
}
