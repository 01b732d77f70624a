/*
 * A one-shot pre-draw step that sets a bottom margin from a layout's measured height and a
 * rectangle.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 计算view的bottomMargin
 */
class BottomMarginOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final GuardIconAttachHelper controller;
    final FrameLayout layout;
    final FrameLayout.LayoutParams params;
    final Rect rect;

    BottomMarginOnPreDrawListener(GuardIconAttachHelper controller,
                                  FrameLayout layout,
                                  FrameLayout.LayoutParams params,
                                  Rect rect) {
        this.controller = controller;
        this.layout = layout;
        this.params = params;
        this.rect = rect;
    }


    @Override
    public boolean onPreDraw() {
        ViewTreeObserver treeObserver = layout.getViewTreeObserver();
        // Removed first so the margin is computed only once, even if the layout redraws.
        treeObserver.removeOnPreDrawListener(this);

        // The gap between rect.bottom and the layout's bottom edge: a measured height of 1920 and
        // rect.bottom of 1500 give bottomMargin 420.
        int offset = layout.getMeasuredHeight() - rect.bottom;
        params.bottomMargin = offset;
        // Returning false skips this frame's draw, so the next draw can use the new margin.
        return false;
    }
}
