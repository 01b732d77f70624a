/*
 * Pads the passenger area down by the communication area's measured height once layout has run.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.view.ViewTreeObserver

class CardLayoutListener(val cardView : StationServingCardView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the padding is applied only once.
        cardView.llPassenger.viewTreeObserver.removeOnGlobalLayoutListener(this)
        cardView.llPassenger.setPadding(0, cardView.llCommunication.measuredHeight, 0, 0)
    }
}
