/*
 * A touch listener that consumes every event, so touches on the view it is set on go no further.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.view.MotionEvent;
import android.view.View;

class RoadConditionsTouchListener implements View.OnTouchListener {

    final MapRoadConditionsView roadConditionsView;

    RoadConditionsTouchListener(MapRoadConditionsView roadConditionsView) {
        this.roadConditionsView = roadConditionsView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true claims the whole gesture, so views below never see it.
        return true;
    }
}
