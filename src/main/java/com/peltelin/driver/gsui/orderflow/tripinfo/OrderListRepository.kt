/*
 * Fetches a trip's order list and its station list through TripInfoBiz and passes the parsed
 * results to callbacks supplied by the caller. Both requests store their request handle in one
 * shared field, so cancelAllRequest cancels whichever request was started most recently. On the
 * order-list path, when the server reports errno 0, the code also builds a top-button summary from
 * the first one or two stations.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.gsui.orderflow.tripinfo.api.TripInfoBiz
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderListModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderTopButton

class OrderListRepository {

    private val tripInfoBiz: TripInfoBiz = TripInfoBiz()

    /**
     * Handle that TripInfoBiz returns for the in-flight request, or null when no request is
     * tracked; getOrderList resets it to null on both error and response.
     */
    internal var orderListReqId: Any? = null
    /**
     * On error, onFailed gets the response's errno and errmsg, or -1 and an empty string when
     * there is no response. On any response, onSuccess is always called, even with a nonzero
     * errno, passing orderList and buttonInfo from data.
     */
    fun getOrderList(travelId: String, needRoutePlaning: String, callback: OnOrderListCallback) {
        orderListReqId = tripInfoBiz.getOrderList(
            travelId, needRoutePlaning,
            object : NetRequestCallback<OrderListModel> {
                override fun onReceiveError(
                    bizReqId: String?,
                    response: BaseNetResponse?,
                    throwable: Throwable?
                ) {
                    orderListReqId = null
                    callback.onFailed(response?.errNo() ?: -1, response?.errMsg() ?: "")
                }

                override fun onReceiveResponse(id: String?, result: OrderListModel) {
                    orderListReqId = null
                    val data = result.data

                    var topBtnInfo: OrderTopButton? = null
                    // The top button is built only for errno 0; any other errno leaves it null
                    // while the list and buttonInfo still go through.
                    if (result.errno == 0) {
                        val stations = data?.stations
                        if (!stations.isNullOrEmpty()) {
                            // Example: three stations give a button built from entries 0 and 1,
                            // and a single station leaves the second title and subtitle null. A
                            // null entry yields null fields rather than an error.
                            topBtnInfo = if (stations.size == 1) {
                                OrderTopButton(stations[0]?.title, stations[0]?.subtitle, null, null)
                            } else {
                                // 多于一个时直接返回前两个数据
                                OrderTopButton(stations[0]?.title, stations[0]?.subtitle, stations[1]?.title, stations[1]?.subtitle)
                            }
                        }
                    }
                    callback.onSuccess(data?.orderList, data?.buttonInfo, topBtnInfo)
                }
            }
        )
    }

    /**
     * Success is reported only when data is non-null; a reply without data goes to onFailed with
     * the reply's own errno and errmsg, even when errno is 0.
     */
    fun getAllOrderStationList(travelId: String, callback: OnOrderStationListCallBack) {
        orderListReqId = tripInfoBiz.getAllOrderStationList(travelId,
            object : NetRequestCallback<OrderStationListModel> {
                override fun onReceiveError(
                    bizReqId: String?,
                    response: BaseNetResponse?,
                    throwable: Throwable?
                ) {
                    callback.onFailed(response?.errNo() ?: -1, response?.errMsg() ?: "")
                }

                override fun onReceiveResponse(id: String?, result: OrderStationListModel) {
                    val data = result.data
                    if (data != null) {
                        callback.onSuccess(data)
                    } else {
                        callback.onFailed(result.errno, result.errmsg)
                    }
                }

            })
    }

    /**
     * Cancels the tracked request, if there is one, and clears the handle so that a second call
     * does nothing.
     */
    fun cancelAllRequest() {
        orderListReqId?.let { tripInfoBiz.cancel(it) }
        orderListReqId = null
    }

    /**
     * onFailed receives -1 and an empty message when the network layer delivers no response
     * object.
     */
    interface OnOrderListCallback {
        fun onFailed(errCode: Int, errMsg: String)
        fun onSuccess(orderList: List<OrderEntity>?, buttonInfo: ChangeOrderSequenceButton?, orderTopButton: OrderTopButton?)
    }

    interface OnOrderStationListCallBack {
        fun onSuccess(data: OrderStationListModel.Data?)
        fun onFailed(errCode: Int, errMsg: String)
    }
}
