/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: whether a map interaction (a tap the navigation waits for) is going on.
 */
package com.didi.nav.sdk.driver.interaction;

public final class MapInteractionManager {
    private static final MapInteractionManager INSTANCE = new MapInteractionManager();
    private boolean active;
    private boolean tapped;

    private MapInteractionManager() {
    }

    public static MapInteractionManager getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onTouchUp() {
    }

    public void setTapped(boolean tapped) {
        this.tapped = tapped;
    }

    public boolean isTapped() {
        return tapped;
    }
}
