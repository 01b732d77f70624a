/*
 * The carpool pages' navigation session, one per process: the scene whose map was set up last
 * (MapActionUtils.setupMap is handed it with the scene's name).
 */
package com.didi.nav.sdk.driver.business.carpool;

final class NavSession {
    private static final NavSession INSTANCE = new NavSession();

    private NavSession() {
    }

    static NavSession getInstance() {
        return INSTANCE;
    }
}
