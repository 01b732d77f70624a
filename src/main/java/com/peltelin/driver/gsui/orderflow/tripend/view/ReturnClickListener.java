/*
 * Click listener behind the cancel page's discard button: it forwards the tap to the presenter of
 * the given TripCancelView through onDone, which goes offline before closing.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final TripCancelView tripCancelView;

    ReturnClickListener(TripCancelView tripCancelView) {
        this.tripCancelView = tripCancelView;
    }

    public void onClick(View v) {
        tripCancelView.presenter.onDone();
    }
}
