/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the base of a navigation scene. It keeps the scene's state listener and hears
 * whether the driver's location came.
 */
package com.didi.nav.sdk.driver.scene.listener;

public abstract class BaseDriverScene {
    public NavSceneListeners.SceneStateListener sceneStateListener;
    public boolean locationReady;

    public void onLocationReady() {
        locationReady = true;
    }

    public void onLocationFailed() {
        locationReady = false;
    }
}
