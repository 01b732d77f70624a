/*
 * Declares a contract for map overlays: traffic display, camera icons and alerts, general
 * overlays, road conditions, and a speed panel that can be enabled or collapsed.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.widget.ImageView;

public interface MapOverlayController {

    /**
     * The second argument selects an animated or immediate change.
     */
    void setTrafficVisible(boolean visible, boolean animated);
    void refreshTraffic();
    void setTrafficEnabled(boolean enabled);
    void setCameraIcon(ImageView ivCameraIcon);
    void refreshCameras();
    int getCameraCount();
    void dismissCameraAlert();
    void setCameraAlertEnabled(boolean enabled);
    void setOverlayEnabled(boolean enabled);
    void clearOverlays();
    void resetOverlays();
    void showRoadConditions();
    void hideRoadConditions();
    void setSpeedPanelEnabled(boolean enabled);
    void collapseSpeedPanel();
}
