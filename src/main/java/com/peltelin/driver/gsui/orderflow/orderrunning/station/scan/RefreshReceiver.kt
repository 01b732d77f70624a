/*
 * The scan page's local receiver: a get-on list refresh or a station status change reloads the
 * passenger list through the presenter.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RefreshReceiver(private val presenter: ScanGetOnPresenter) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        presenter.refreshPassengerList()
    }
}
