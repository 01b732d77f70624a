/*
 * The navigation speed panel laid over the map. It takes every touch on it (NavSpeedTouchListener),
 * so the map below does not move under the panel.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapNavSpeedView extends FrameLayout {

    public MapNavSpeedView(Context context) {
        this(context, null);
    }

    public MapNavSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new NavSpeedTouchListener(this));
    }
}
