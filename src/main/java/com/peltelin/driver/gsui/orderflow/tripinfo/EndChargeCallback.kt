/*
 * Closes the owning order list page when ending a charge or the trip succeeds; a failed end-charge call does
 * nothing, so the page stays open.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.os.Bundle
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.orderflow.IOrderServingCallbacks
import com.peltelin.driver.tnet.NBaseResponse

internal class EndChargeCallback(private val orderListFragment: OrderListFragment) :
    IOrderServingCallbacks.IChargeEndCallback, IOrderServingCallbacks.ITripEndCallback {
    override fun onEndChargeSuccess(bundle: Bundle?) {
        orderListFragment.closePage()
    }

    override fun onEndChargeFail(model: BaseNetResponse?) {
    }

    override fun onTravelEnd(response: NBaseResponse?) = orderListFragment.closePage()

    override fun onStationCarpoolEnd() = orderListFragment.closePage()

    override fun onOrderEndFail(error: BaseNetResponse?) {
    }

    override fun onCarpoolOrderEnd() = orderListFragment.closePage()
}
