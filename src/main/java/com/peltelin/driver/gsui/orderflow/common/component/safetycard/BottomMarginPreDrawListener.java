/*
 * Runs once before the container's next draw and sets the bottom margin so that the view's bottom
 * lines up with the icon's bottom edge. It then returns false to skip that frame.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class BottomMarginPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final Rect iconRect;
    final FrameLayout contrainer;
    final FrameLayout.LayoutParams params;
    final GuardIconAttachHelper owner;

    BottomMarginPreDrawListener(
            GuardIconAttachHelper helper,
            FrameLayout containerView,
            FrameLayout.LayoutParams layoutParams, Rect rect) {
        owner = helper;
        contrainer = containerView;
        params = layoutParams;
        iconRect = rect;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first so that it acts only once.
        contrainer.getViewTreeObserver().removeOnPreDrawListener(this);
        // iconRect must be in container coordinates. For example, a height of 1920 with an icon
        // bottom of 1700 gives a margin of 220.
        int bottomMargin = contrainer.getMeasuredHeight() - iconRect.bottom;
        params.bottomMargin = bottomMargin;
        return false;
    }
}
