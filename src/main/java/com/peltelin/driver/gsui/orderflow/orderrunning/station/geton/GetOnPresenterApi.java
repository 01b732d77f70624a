/*
 * Actions the boarding view can ask of its presenter: refreshing from the order list or from route
 * planning, confirming passengers and ticket-check counts, reading the station card, and opening
 * the drop-off page or trip end.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import com.peltelin.driver.gsui.orderflow.orderrunning.station.StationView;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;

public interface GetOnPresenterApi {

    void refreshViewByOrderList();

    StationOrderModel.StationCard getStationCard();

    void loadStationData();

    void confirmPassenger(String phone, StationView.CancelListener cancelListener);

    void onOnceCheckCompleted(int count);

    void confirmPassengerCompleted();

    void refreshViewByRoutePlanning();

    void showStationOffPage();

    void goTripEndActivity();
}
