/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: where
 * a navigation route comes from; DRAW is a route drawn for a page.
 */
package com.didi.nav.sdk.driver.data;

public enum NavSource {
    DRAW(1);

    private final int value;

    NavSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
