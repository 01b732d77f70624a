/*
 * Handles the reply to an order station list request: errors show a toast and forward to the
 * station-list callback. Both paths first clear the repository's pending request id.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderStationListModel
import com.peltelin.driver.util.ToastUtil

class OrderStationListCallback internal constructor(
    private val orderListRepository: OrderListRepository,
    private val callback: OrderListRepository.OnOrderStationListCallBack
) : NetRequestCallback<OrderStationListModel> {
    override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {
        ToastUtil.show(response?.errMsg())
        orderListRepository.orderListReqId = null
        // When the response is missing, the callback gets errCode -1 and an empty message.
        callback.onFailed(response?.errNo() ?: -1, response?.errMsg() ?: "")
    }

    override fun onReceiveResponse(id: String?, result: OrderStationListModel) {
        // A nonzero code only triggers a toast. result.data still reaches onSuccess, so success
        // here means a reply arrived.
        if (result.errno != 0) {
            ToastUtil.show(result.errmsg)
        }
        orderListRepository.orderListReqId = null
        callback.onSuccess(result.data)
    }
}
