/*
 * The base of a navigation scene. It keeps the scene's state listener, whose route lines
 * PassengerRouteProvider hands on, and hears from MapLocationListener whether the driver's
 * location came.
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
