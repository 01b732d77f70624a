/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the answer to a route search, under its other spelling (RouteRequester.Callback).
 */
package com.didi.nav.sdk.common.route;

import com.didi.nav.sdk.common.component.RouteRequester;

public interface RouteSearch {

    interface Callback extends RouteRequester.Callback {
    }
}
