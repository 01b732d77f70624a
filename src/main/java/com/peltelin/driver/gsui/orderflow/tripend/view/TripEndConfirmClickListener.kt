/*
 * Sends the carpool page's discard click to the view's mActions.onDone, which goes offline before
 * closing; mActions must be set first, or !! throws.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view

import android.view.View

class TripEndConfirmClickListener(private val carpoolView: TripEndCarpoolView) : View.OnClickListener {

    override fun onClick(v: View?) {
        carpoolView.mActions!!.onDone()
    }

}
