/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * map interaction state under its other name; it is the one MapInteractionManager.
 */
package com.didi.nav.sdk.driver.gesture;

import com.didi.nav.sdk.driver.interaction.MapInteractionManager;

public final class MapGestureManager {

    private MapGestureManager() {
    }

    public static MapInteractionManager getInstance() {
        return MapInteractionManager.getInstance();
    }
}
