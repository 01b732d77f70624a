/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: polls
 * where the passengers of the given orders are, for as long as it runs.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public interface PassengerLocator {

    void setListener(Listener listener);

    void setCallback(Callback callback);

    void setOrderIds(List<String> orderIds);

    void start();

    void stop();

    /** Hears the passengers found by a poll. */
    interface Listener {
        void onPassengersLocated(List<PassengerInfo> passengers);
    }

    /** Hears a poll that found no passenger. */
    interface Callback {
        void onLocateFailed(String message);
    }
}
