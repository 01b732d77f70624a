/*
 * Groups the driver-scene callback interfaces. These are an empty marker type, a lifecycle
 * listener that also supplies the current route lines, and a wait listener that adds depart and
 * arrive events to route-calculation state.
 */
package com.didi.nav.sdk.driver.scene.listener;

import com.didi.nav.sdk.driver.order.chengjimxylmexph.RouteCalcContract;
import com.didichuxing.map.maprouter.sdk.base.RouteLine;

import java.util.List;

public interface    NavSceneListeners {

    interface DriverSceneListener {

    }


    interface SceneStateListener {

        void onStart();

        void onVisibilityChanged(boolean isVisible);

        void onFinish();

        void onRefresh();

        List<RouteLine> getRouteList();
    }


    interface WaitSceneListener extends RouteCalcContract.StateListener {

        void onDepart();

        void onArrive();
    }


}
