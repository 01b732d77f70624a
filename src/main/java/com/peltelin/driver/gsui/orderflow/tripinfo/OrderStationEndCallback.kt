/*
 * Reacts to trip-end results for an OrderStationListFragment, and acts only when a station carpool
 * ends; the other end and failure callbacks do nothing.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.R
import com.peltelin.driver.orderflow.IOrderServingCallbacks
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo
import com.peltelin.driver.tnet.NBaseResponse
import com.peltelin.driver.util.ToastUtil

internal class OrderStationEndCallback(private val fragment: OrderStationListFragment, private val orderInfo: NOrderInfo) : IOrderServingCallbacks.ITripEndCallback {
    override fun onTravelEnd(model: NBaseResponse?) {}

    override fun onStationCarpoolEnd() {
        fragment.hasCancelOrFinishOrder = true
        // The passenger's phone tail is filled into the success string resource; when the fragment
        // is detached there is no context, and the toast and reload are skipped.
        val context = fragment.context ?: return
        ToastUtil.show(String.format(context.getString(R.string.end_order_success_toast), orderInfo.mPassengerPhoneTail))
        // Reloads after the toast, so the ended order drops out of the stations shown.
        fragment.refreshPage()
    }

    override fun onOrderEndFail(model: BaseNetResponse?) {}

    override fun onCarpoolOrderEnd() {
        // no-op
    }
}
