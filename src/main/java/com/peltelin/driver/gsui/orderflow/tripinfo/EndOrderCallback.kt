/*
 * Reacts to the end-charge result: success closes the dialog fragment, while failure only logs.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import android.os.Bundle
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.orderflow.IOrderServingCallbacks

class EndOrderCallback internal constructor(private val fragment: OrderListDialogFragment) : IOrderServingCallbacks.IChargeEndCallback {
    override fun onEndChargeSuccess(bundle: Bundle?) {
        // dismissAllowingStateLoss still dismisses the dialog if its state was already saved.
        fragment.dismissAllowingStateLoss()
    }

    override fun onEndChargeFail(model: BaseNetResponse?) {
        // The dialog stays open on failure.
        LoggerFacade.getLogger().verbose("OrderListDialogFragment", "onClickEndOrder onEndChargeFail")
    }
}
