/*
 * Presenter actions the get-off page needs: finishing orders, text formatting, card loading.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

public interface GetOffPresenterContract {
   void finishOrder();

   CharSequence formatHtml(String text);

   void loadStationCard();
}
