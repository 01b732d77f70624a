/*
 * Click listener that forwards a tap to the presenter of the given TripCancelView through
 * onReturn.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final TripCancelView tripCancelView;

    ReturnClickListener(TripCancelView tripCancelView) {
        this.tripCancelView = tripCancelView;
    }

    public void onClick(View v) {
        tripCancelView.presenter.onReturn();
    }
}
