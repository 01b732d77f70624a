/*
 * Passes the header's open-all-orders click straight to the fragment's presenter, which opens the
 * page.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnArrivedHeaderView

class AllOrdersClickListener(private val fragment: BaseScanFragment) : GetOnArrivedHeaderView.OnBusinessClickListener {
    override fun openAllOrdersPage() {
        fragment.getPresenter().openAllOrdersPage()
    }
}
