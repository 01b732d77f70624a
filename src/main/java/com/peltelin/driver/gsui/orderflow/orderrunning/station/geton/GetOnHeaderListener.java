/*
 * Forwards a business click on the not-arrived header to the GetOnView, which hides its station
 * card.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

class GetOnHeaderListener implements GetOnNotArrivedHeaderView.OnBusinessClickListener {
    final GetOnView view;

    GetOnHeaderListener(GetOnView view) {
        this.view = view;
    }

    @Override
    public void openAllOrdersPage() {
        view.hideStationCard();
    }
}
