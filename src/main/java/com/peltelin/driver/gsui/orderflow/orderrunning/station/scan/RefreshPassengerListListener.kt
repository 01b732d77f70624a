/*
 * Turns a station order response into view updates for ScanGetOnPresenter, choosing the station
 * card variant from presenter.mScanningTicket.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.gsui.orderflow.orderrunning.station.geton.GetOnBizController
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.NStationOrderResponse

class RefreshPassengerListListener(private val presenter: ScanGetOnPresenter) : GetOnBizController.ResponseListener {
    override fun onReceiveResponse(id: String?, result: NStationOrderResponse?) {
        result?.apply {
            // Only a non-null result with errno 0 renders anything. While a ticket is being
            // scanned the card is drawn without its header, otherwise with it. In both cases the
            // passenger list from data is then rendered as well.
            if (this.errno == 0) {
                if (presenter.mScanningTicket) {
                    LoggerFacade.getInstance().info("ScanGetOnPresenter --->>> renderStationCardWithoutHeader data: $data")

                    presenter.getFragment().renderStationCardWithoutHeader(data)

                } else {
                    LoggerFacade.getInstance().info("ScanGetOnPresenter --->>> renderStationCard data: $data")

                    presenter.getFragment().renderStationCard(data)
                }

                LoggerFacade.getInstance().info("ScanGetOnPresenter --->>> renderStationCard passengerList: ${data?.passengerList}")
                presenter.getFragment().renderPassengerList(data?.passengerList)
            }
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
    }
}
