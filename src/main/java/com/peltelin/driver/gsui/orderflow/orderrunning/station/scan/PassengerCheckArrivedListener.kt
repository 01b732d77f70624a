/*
 * Forwards a passenger check from the fusion list adapter to the fragment's presenter, passing its
 * three values unchanged.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

class PassengerCheckArrivedListener(private val fragment: ScanGetOnFusionFragment) : ScanFusionPassengerListAdapter.ICheckArrivedListener {
    override fun onChecked(oid: String?, ticketId: String?, ticketType: String?) {
        fragment.getPresenter().checkPassengerArrivedByManual(oid, ticketId, ticketType)
    }
}
