/*
 * Click listener behind the carpool page's go-home button. A tap finishes the activity that the
 * carpool view returns.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view

import android.view.View

class GoHomeListener(private val carpoolView: TripEndCarpoolView) : View.OnClickListener {

    override fun onClick(v: View?) {
        carpoolView.getActivity().finish()
    }

}
