/*
 * Rules the scan pages share about a passenger's tickets.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger

object BaseScanPresenter {
    /**
     * A passenger's tickets are all scanned once the passenger's ticket is marked checked.
     */
    @JvmStatic
    fun isAllTicketScanned(passenger: Passenger): Boolean = passenger.selected
}
