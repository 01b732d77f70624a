/*
 * Calls the presenter makes on the get-off page to show data and navigate.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;

public interface GetOffView {
   void goToTripEnd();

   void onSlideFinished();

   void setBodyView(StationOrderModel.StationCard card);
}
