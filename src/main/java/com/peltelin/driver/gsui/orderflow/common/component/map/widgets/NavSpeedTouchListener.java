/*
 * A touch listener that returns true for every event, so each gesture is consumed before views
 * below can see it.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.view.MotionEvent;
import android.view.View;

class NavSpeedTouchListener implements View.OnTouchListener {

    final MapNavSpeedView navSpeedView;

    NavSpeedTouchListener(MapNavSpeedView navSpeedView) {
        this.navSpeedView = navSpeedView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
