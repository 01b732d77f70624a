/*
 * Closes the owning order list page when ending a charge succeeds; a failed end-charge call does
 * nothing, so the page stays open.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.os.Bundle
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.orderflow.IOrderServingCallbacks

internal class EndChargeCallback(private val orderListFragment: OrderListFragment) :
    IOrderServingCallbacks.IChargeEndCallback {
    override fun onEndChargeSuccess(bundle: Bundle?) {
        orderListFragment.closePage()
    }

    override fun onEndChargeFail(model: BaseNetResponse?) {
    }
}
