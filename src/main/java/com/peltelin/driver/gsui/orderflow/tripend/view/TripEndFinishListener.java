/*
 * Click listener that finishes the activity returned by getActivity of the given TripCancelView,
 * closing that screen.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class TripEndFinishListener implements View.OnClickListener {
    final TripCancelView tripCancelView;

    TripEndFinishListener(TripCancelView tripCancelView) {
        this.tripCancelView = tripCancelView;
    }

    public void onClick(View v) {
        tripCancelView.getActivity().finish();
    }
}
