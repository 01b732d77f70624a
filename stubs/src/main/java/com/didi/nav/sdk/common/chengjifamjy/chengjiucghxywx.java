/*
 * Stand-in for the maker's navigation SDK set-up call (com.didi.nav.sdk.common), not in the repo:
 * there is no engine on the JVM to set up.
 */
package com.didi.nav.sdk.common.chengjifamjy;

public final class chengjiucghxywx {

    private chengjiucghxywx() {
    }

    public static void chengjiuwrfsse() {
    }
}
