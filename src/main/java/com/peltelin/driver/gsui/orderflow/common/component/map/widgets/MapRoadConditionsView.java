/*
 * The road-conditions bar laid over the map. It takes every touch on it
 * (RoadConditionsTouchListener), so the map below does not move under the bar.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapRoadConditionsView extends FrameLayout {

    public MapRoadConditionsView(Context context) {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new RoadConditionsTouchListener(this));
    }
}
