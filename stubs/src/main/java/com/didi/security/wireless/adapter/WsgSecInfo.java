/*
 * Stand-in for the maker's wireless security SDK (com.didi.security.wireless): the security
 * environment string for a request URL. No security collector runs on the JVM, so it is empty.
 */
package com.didi.security.wireless.adapter;

public final class WsgSecInfo {

    private WsgSecInfo() {
    }

    public static String getWsgEnv(String url) {
        return "";
    }
}
