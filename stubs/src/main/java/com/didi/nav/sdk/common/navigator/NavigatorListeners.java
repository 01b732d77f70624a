/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the navigator's listeners.
 */
package com.didi.nav.sdk.common.navigator;

import com.didi.navi.outer.navigation.NaviRoute;

public interface NavigatorListeners {

    interface RouteSearchListener {
        void onSuccess(NaviRoute route);

        void onFailure();

        void onError(String message);
    }

    interface NavigationListener {
        void onNavigationStarted();

        void onNavigationStopped();
    }
}
