/*
 * Sends a confirm click to the carpool view's mActions.onConfirm; mActions must be set first, or
 * !! throws.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view

import android.view.View

class TripEndConfirmClickListener(private val carpoolView: TripEndCarpoolView) : View.OnClickListener {

    override fun onClick(v: View?) {
        carpoolView.mActions!!.onConfirm()
    }

}
