/*
 * Pads the passenger area down by the communication area's measured height once layout has run.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingPage.view

import android.view.ViewTreeObserver

class CardLayoutListener(val cardView : StationServingCardView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the padding is applied only once.
        cardView.mLlPassenger.viewTreeObserver.removeOnGlobalLayoutListener(this)
        cardView.mLlPassenger.setPadding(0, cardView.mLlCommunication.measuredHeight, 0, 0)
    }
}
