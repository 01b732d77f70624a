/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * driver's navigation component. It makes the presenter of a navigation scene's map; with no
 * engine on the JVM, the carpool waiting scene (SceneNames.carPoolWaitScene) is the one it has.
 */
package com.didi.nav.sdk.driver.component;

import com.didi.nav.sdk.driver.SceneNames;
import com.didi.nav.sdk.driver.business.carpool.CarpoolWaitBusinessPresenter;
import com.didi.nav.sdk.driver.order.base.BaseOrderPresenter;
import com.didi.nav.sdk.driver.order.chengjimxylmexph.RouteCalcContract;
import com.didichuxing.map.maprouter.sdk.base.navigation.NavComponent;

public class DriverNavComponent implements NavComponent {

    public BaseOrderPresenter createScenePresenter(String scene, RouteCalcContract.ResultCallback view) {
        if (SceneNames.carPoolWaitScene.equals(scene)) {
            return new CarpoolWaitBusinessPresenter(view, scene, 0);
        }
        return null;
    }
}
