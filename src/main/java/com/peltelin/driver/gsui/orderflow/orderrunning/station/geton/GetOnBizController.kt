/*
 * Fetches the station order list through GetOnListBiz, marking the order active before every
 * request and stopping the location service once any answer arrives. Failed requests are re-issued
 * with the same arguments and listener, counted in mCurrentCount, which persists across calls on
 * this controller. setMaxRetryCount sets the limit and clears that count. Every failure is passed
 * on to the listener, including ones that trigger another attempt.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton

import android.content.Context
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.gsui.orderflow.orderrunning.station.api.GetOnListBiz
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.NStationOrderResponse
import com.peltelin.driver.orderflow.common.util.OrderManager

class GetOnBizController(private val mContext: Context) {

    interface ResponseListener {
        fun onReceiveResponse(id: String?, result: NStationOrderResponse?)
        fun onReceiveError(id: String?, response: BaseNetResponse?)
    }

    /**
     * Number of extra attempts allowed after a failure before retry() gives up.
     */
    private var mMaxRetryCount = 1
    /**
     * Attempts already made; reset to 0 only when the limit is reached or setMaxRetryCount is
     * called.
     */
    private var mCurrentCount = 0

    private val mGetOnListBiz by lazy { GetOnListBiz() }

    fun getBiz(): GetOnListBiz {
        return mGetOnListBiz
    }

    fun setMaxRetryCount(retryCount: Int) {
        mMaxRetryCount = retryCount
        mCurrentCount = 0
    }

    fun doGetStationList(stationId: String?, travelId: String?,
                         checkType: Int, callback: ResponseListener) {

        OrderManager.activateOrder(null)

        mGetOnListBiz.getStationList(stationId, travelId, checkType, object: NetRequestCallback<NStationOrderResponse> {
            override fun onReceiveResponse(id: String?, result: NStationOrderResponse) {

                OrderManager.dismissProgressDialog()

                callback.onReceiveResponse(id, result)
            }

            override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {

                OrderManager.dismissProgressDialog()

                // retry() runs before the listener hears of the error, so a re-issued request is
                // already pending when the error is reported. With a limit of 1, the first failure
                // raises the count to 1 and resends. A second failure finds 1 >= 1, clears the
                // count and stops, so the listener receives two errors.
                retry()
                callback.onReceiveError(bizReqId, response)
            }

            // Re-issues the request until mMaxRetryCount failures, then resets the counter
            fun retry() {
                if (mCurrentCount >= mMaxRetryCount) {
                    mCurrentCount = 0
                    return
                }

                mCurrentCount++
                LoggerFacade.getInstance().info(
                    "GetOnBizController --->>> 当前失败重试次数： $mCurrentCount"
                )
                doGetStationList(stationId, travelId, checkType, callback)
            }
        })
    }
}
