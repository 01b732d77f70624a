/*
 * Supplies route lines to the passenger location helper by asking the owning scene's state
 * listener. It returns null when that listener is not set.
 */
package com.didi.nav.sdk.driver.scene.listener;

import com.didichuxing.map.maprouter.sdk.base.RouteLine;

import java.util.List;

class PassengerRouteProvider implements com.didi.nav.sdk.driver.psglocation.PassengerLocationHelper.RouteProvider {

    final BaseDriverScene owner;

    PassengerRouteProvider(BaseDriverScene owner) {
        this.owner = owner;
    }

    @Override
    public List<RouteLine> getRoutes() {
        if (owner.sceneStateListener != null) {
            return owner.sceneStateListener.getRouteList();
        }
        return null;
    }
}
