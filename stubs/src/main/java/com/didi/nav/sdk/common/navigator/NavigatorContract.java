/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the navigator's contract.
 */
package com.didi.nav.sdk.common.navigator;

public interface NavigatorContract {

    interface Navigator {
        void release();
    }
}
