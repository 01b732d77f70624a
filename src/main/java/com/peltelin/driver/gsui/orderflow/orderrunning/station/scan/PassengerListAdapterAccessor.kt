/*
 * Exposes the fragment's passenger list adapter as a property whose reads and writes go straight
 * to the fragment's field, so nothing is cached here.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger
import com.peltelin.driver.ui.BaseRecyclerAdapter

private class PassengerListAdapterAccessor(private val fragment: BaseScanFragment) {

    var mPassengerListAdapter: BaseRecyclerAdapter<Passenger, *>
        get() = fragment.mPassengerListAdapter

        set(value) {
            fragment.mPassengerListAdapter = value
        }
}
