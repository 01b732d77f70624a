/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: the callbacks of a
 * route search.
 */
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

public final class RouteSearcher {

    private RouteSearcher() {
    }

    public interface Callback {
        void onRouteSearchStart();

        void onRouteSearchFinish(ArrayList<NaviRoute> routes, String scene);

        void onRouteSearchFailure();
    }

    public interface SearchCallback {
        void onRouteResult(ArrayList<NaviRoute> routes, String errMsg);

        void onSearchCancel();

        void onSearchStart();
    }
}
