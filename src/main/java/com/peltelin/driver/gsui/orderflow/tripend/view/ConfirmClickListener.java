/*
 * Click listener that forwards a tap to the presenter of the given TripCancelView through
 * onConfirm.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TripCancelView tripCancelView;

    ConfirmClickListener(TripCancelView tripCancelView) {
        this.tripCancelView = tripCancelView;
    }

    public void onClick(View v) {
        tripCancelView.presenter.onConfirm();
    }
}
