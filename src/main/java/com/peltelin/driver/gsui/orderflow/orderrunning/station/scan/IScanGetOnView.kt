/*
 * What ScanGetOnPresenter and its callbacks draw on the scan-to-board page: the station card, the
 * passenger list, the communication bar, the result mask over the camera and the loading dialog.
 * Written from BaseScanFragment, which implements it, and from the callbacks that call it.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger

interface IScanGetOnView {
    fun renderStationCard(model: StationOrderModel?)
    fun renderStationCardWithoutHeader(model: StationOrderModel?)
    fun renderPassengerList(passengerList: List<Passenger>?)
    fun showScanResultMaskView(resultTxt: String, resultIcon: String?)
    fun hideScanResultMaskView()
    fun renderCommunicationBar(iconUrl: String?, text: String?, bgColor: String?)
    fun renderCommunicationBarFailAndRemind()
    fun showMessage(text: String, passengerName: String?)
    fun showPassengerArrived(passengerId: String?, passengerPhone: String?, avatarUrl: String?)
    fun showLoadingDialog()
    fun closeLoadingDialog()
    fun resumeCameraScan()
}
