/*
 * Handles the reply to an order-cancel request. A reply with errno 0 passes the order id, the
 * travel id and the server's cancel text to OrderServingUtil.postOrderEvent, and a server error is
 * shown as a toast.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil
import com.peltelin.driver.orderflow.common.net.model.NOrderCancelResponse
import com.peltelin.driver.util.ToastUtil

class CancelOrderCallback(private val orderId: String, private val travelId: String) :
    NetRequestCallback<NOrderCancelResponse?> {

    override fun onReceiveError(
        bizReqId: String?,
        response: BaseNetResponse?,
        throwable: Throwable?
    ) {
        // With no response object there is no message to show, so this kind of failure produces no
        // toast.
        if (response != null) {
            ToastUtil.show(response.errMsg())
        }
    }

    override fun onReceiveResponse(id: String?, result: NOrderCancelResponse?) {
        // A null result is ignored; when data is null, the cancel text passed on is null.
        if (result != null) {
            if (result.errno == 0) {
                val data = result.data
                OrderServingUtil.postOrderEvent(
                    orderId,
                    travelId,
                    data?.cancelText
                )
            } else {
                ToastUtil.show(result.errmsg)
            }
        }
    }

}
