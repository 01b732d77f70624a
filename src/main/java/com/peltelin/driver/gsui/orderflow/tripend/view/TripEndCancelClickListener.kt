/*
 * Sends a cancel click to the carpool view's mActions.onBackPressed; mActions must be set first,
 * or !! throws.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view

import android.view.View

class TripEndCancelClickListener(private val carpoolView: TripEndCarpoolView) : View.OnClickListener {

    override fun onClick(v: View?) {
        carpoolView.mActions!!.onBackPressed()
    }

}
