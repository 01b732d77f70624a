/*
 * Passes a tap on the arrived header to GetOnView, which opens the all-passengers trip-info page.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

class OpenAllOrdersListener implements GetOnArrivedHeaderView.OnBusinessClickListener {

    final GetOnView view;

    OpenAllOrdersListener(GetOnView view) {
        this.view = view;
    }

    @Override
    public void openAllOrdersPage() {
        view.openAllOrdersPage();
    }
}
