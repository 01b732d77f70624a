/*
 * Stand-in for the maker's safety guard SDK (com.ride.sdk.safetyguard): the full-screen layer the
 * guard icon floats on. addDragView places the view at the given layout params; the stand-in
 * does not let the user drag it.
 */
package com.ride.sdk.safetyguard.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FloatDragLayout extends FrameLayout {

    public FloatDragLayout(Context context) {
        super(context);
    }

    public void addDragView(View view, FrameLayout.LayoutParams params) {
        addView(view, params);
    }
}
