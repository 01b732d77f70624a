/*
 * Defines the contract for the carpool waiting page: the presenter implements CarpoolWaitCallback
 * for panel actions and casts its view to CarpoolWaitView to drive page state, the route, and the
 * message view.
 */
package com.didi.nav.sdk.driver.business.carpool;

import com.didi.nav.sdk.driver.order.chengjimxylmexph.RouteCalcContract;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public interface CarpoolWaitContract {

    interface CarpoolWaitView {
        List<PassengerInfo> getWaypoints();

        /**
         * The presenter passes 1 after a best-view fit and 2 after a full-route fit or a map
         * gesture.
         */
        void setPageState(boolean refresh, int state);

        void hideRoute();

        void showMessageView();

        void hideMessageView();

        void setOperating(boolean isOperating);

    }

    interface CarpoolWaitCallback extends RouteCalcContract.StateListener {
        void onClose();

        void onRefresh();

        void onShowFullRoute();
    }


    interface MapCallback {

    }


}
