/*
 * Stand-in for the version facts of the maker's navigation SDK (com.didi.common): the navigation
 * API version, which the remote-config toggle "nav_api_version" may set (parameter "version"),
 * 1 otherwise.
 */
package com.didi.common.chengjizcocqdp;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class chengjimxylmexph_2 {

    private chengjimxylmexph_2() {
    }

    public static int getNavApiVersion() {
        IToggle toggle = Apollo.getToggle("nav_api_version");
        return toggle.chengjikxyijr() ? toggle.chengjiuwrfsse().chengjimxylmexph("version", 1) : 1;
    }
}
