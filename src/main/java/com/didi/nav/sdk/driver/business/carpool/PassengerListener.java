/*
 * Takes each poll's passengers into the carpool waiting presenter and, unless the driver is
 * looking at the full route, fits the best view to them (clearRoute).
 */
package com.didi.nav.sdk.driver.business.carpool;

import com.didi.nav.sdk.driver.psglocation.PassengerLocator;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

class PassengerListener implements PassengerLocator.Listener {
    final CarpoolWaitBusinessPresenter presenter;

    PassengerListener(CarpoolWaitBusinessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPassengersLocated(List<PassengerInfo> passengers) {
        presenter.waypoints = passengers;
        if (!presenter.fullRouteShown) {
            presenter.clearRoute();
        }
    }
}
