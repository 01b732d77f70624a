/*
 * Reloads the station list of its OrderStationListFragment after a successful cancellation; a
 * failure leaves the list as it is.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo

import com.peltelin.driver.orderflow.IOrderServingCallbacks

internal class OrderStationCancelOrderCallback(private val fragment: OrderStationListFragment) : IOrderServingCallbacks.ICancelOrderCallback {
    override fun onCancelSuccess() {
        fragment.refreshPage()
    }

    override fun onCancelFailed() {}
}
