/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the
 * navigation settings; the map style is the day style (0).
 */
package com.didi.nav.sdk.common;

public final class NavConfigManager {
    private static final NavConfigManager INSTANCE = new NavConfigManager();

    private NavConfigManager() {
    }

    public static NavConfigManager getInstance() {
        return INSTANCE;
    }

    public int getMapStyle() {
        return 0;
    }
}
