/*
 * Hears a passenger poll that found nobody; the presenter keeps the passengers it had.
 */
package com.didi.nav.sdk.driver.business.carpool;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.psglocation.PassengerLocator;

class PassengerCallback implements PassengerLocator.Callback {
    final CarpoolWaitBusinessPresenter presenter;

    PassengerCallback(CarpoolWaitBusinessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocateFailed(String message) {
        NavLog.d("CarpoolWaitBusinessPresenter", "passenger poll: " + message);
    }
}
