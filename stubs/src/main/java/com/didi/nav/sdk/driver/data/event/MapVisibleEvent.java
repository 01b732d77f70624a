/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * EventBus event that the navigation map was shown or hidden.
 */
package com.didi.nav.sdk.driver.data.event;

public class MapVisibleEvent {
    private final boolean visible;

    public MapVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
