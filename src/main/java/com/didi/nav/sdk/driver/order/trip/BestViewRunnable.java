/*
 * Runnable that zooms the order presenter, reached through the trip route controller, to its best
 * view.
 */
package com.didi.nav.sdk.driver.order.trip;

class BestViewRunnable implements Runnable {
    final TripRouteController routeController;

    BestViewRunnable(TripRouteController controller){
        routeController = controller;
    }

    @Override
    public void run() {
        routeController.presenter.orderPresenter.zoomToBestView();
    }
}
