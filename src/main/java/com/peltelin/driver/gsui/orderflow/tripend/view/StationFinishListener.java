/*
 * Click listener behind the station screen's go-home button. A tap finishes the activity that
 * StationTripEndView returns.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class StationFinishListener implements View.OnClickListener {
    final StationTripEndView stationView;

    StationFinishListener(StationTripEndView stationView) {
        this.stationView = stationView;
    }

    public void onClick(View v) {
        stationView.getActivity().finish();
    }
}
