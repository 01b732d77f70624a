/*
 * A one-shot pre-draw step that sets a view's horizontal gravity and title side from an x
 * position. The listener removes itself on its first call, so the check runs once per
 * registration.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.peltelin.driver.util.ScreenUtils;

/**
 * 文字显示在左边还是右边
 */
class TitleDirectionOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final GuardIconAttachHelper controller;
    final int x;
    final FrameLayout.LayoutParams params;
    final DriverSafetyGuardView view;

    TitleDirectionOnPreDrawListener(GuardIconAttachHelper controller, int x,
                                    FrameLayout.LayoutParams params,
                                    DriverSafetyGuardView view) {
        this.controller = controller;
        this.x = x;
        this.params = params;
        this.view = view;
    }


    @SuppressLint("RtlHardcoded")
    @Override
    public boolean onPreDraw() {
        // With a 1080 px screen the midpoint is 540: x = 300 gives LEFT gravity and direction 1, x
        // = 600 gives RIGHT and direction 2.
        if (x < ScreenUtils.getScreenWidth() / 2f) {
            params.gravity = Gravity.LEFT;
            view.changeTitleDirection(1);
        } else {
            params.gravity = Gravity.RIGHT;
            view.changeTitleDirection(2);
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.removeOnPreDrawListener(this);
        // Returning false cancels this frame's draw, so the view is next drawn with the new
        // gravity and title side.
        return false;
    }
}
