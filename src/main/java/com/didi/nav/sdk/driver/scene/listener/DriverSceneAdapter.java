/*
 * Lets the line-drawing route calculator act as a driver scene listener. It adds no behavior
 * beyond building the calculator from the navigation adapter.
 */
package com.didi.nav.sdk.driver.scene.listener;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.chengjimxylmexph.DrawLineRouteCalc;

public class DriverSceneAdapter extends DrawLineRouteCalc implements NavSceneListeners.DriverSceneListener {


    public DriverSceneAdapter(NavigationAdapter adapter) {
        super(adapter);
    }
}
