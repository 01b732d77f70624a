/*
 * Click listener behind the cancel page's done button: it forwards the tap to the presenter of the
 * given TripCancelView through onBackPressed, as the other pages' done buttons do.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TripCancelView tripCancelView;

    ConfirmClickListener(TripCancelView tripCancelView) {
        this.tripCancelView = tripCancelView;
    }

    public void onClick(View v) {
        tripCancelView.presenter.onBackPressed();
    }
}
