/*
 * Declares a speed view that switches between collapsed and expanded modes, with or without
 * animation, and exposes its View.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.view.View;

public interface SpeedViewController {

    /**
     * The values accepted by the mode argument of setMode and setModeAnimated.
     */
    int MODE_COLLAPSED = 1;
    int MODE_EXPANDED = 2;

    void setMode(int mode, boolean animated);
    void setModeAnimated(int mode, boolean animated);
    void expand();
    void collapse();
    boolean isExpanded();
    View getSpeedView();
}
