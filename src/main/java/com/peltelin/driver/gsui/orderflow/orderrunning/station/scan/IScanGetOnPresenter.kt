/*
 * What the scan-to-board page asks of its presenter: reload the station's passengers, check a
 * passenger in from a scanned code or by hand, open the trip's order lists, and move on to the next
 * station. Written from ScanGetOnPresenter, which implements it.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

interface IScanGetOnPresenter {
    fun refreshPassengerList()
    fun checkPassengerArrivedByScan(qrData: String)
    fun checkPassengerArrivedByManual(oid: String?, ticketId: String?, ticketType: String?)
    fun openAllOrdersPage()
    fun goToNextStation()
}
