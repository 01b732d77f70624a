/*
 * Turns a tap on one passenger's ticket into a check-arrived request: the tap is logged with the
 * order, ticket ID and ticket type, then passed to the listener that PassengerListAdapter holds.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.view.View
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.peltelin.driver.gsui.orderflow.tripinfo.model.Passenger

/**
 * 乘车票点击检票
 */
class PassengerTicketCheckListener(private val passenger: Passenger) : View.OnClickListener {

    override fun onClick(v: View?) {
        LoggerFacade.getInstance().info(
            "ScanFusionPassengerListAdapter check ticket: oid= ${passenger.oid}, "
                    + "ticketId=${passenger.ticketId}, ticketType=${passenger.ticketType}"
        )
        // The adapter's listener may be unset, and then the tap is only logged.
        ScanFusionPassengerListAdapter.mListener?.onChecked(
            passenger.oid, passenger.ticketId, passenger.ticketType
        )
    }
}
