/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the answer to a route request.
 */
package com.didi.nav.sdk.common.component;

import com.didi.navi.outer.navigation.NaviRoute;

public interface RouteRequester {

    interface Callback {
        void onSuccess(NaviRoute route);

        void onRetryFail();

        void onFail(String message);
    }
}
