/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: the callback of a route search between two places.
 */
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

public final class NavigationManager {

    private NavigationManager() {
    }

    public interface SearchRouteCallback {
        void onSearchRetry();

        void onSearchStart();

        void onSearchFinish(ArrayList<NaviRoute> routes, String routeId);
    }
}
