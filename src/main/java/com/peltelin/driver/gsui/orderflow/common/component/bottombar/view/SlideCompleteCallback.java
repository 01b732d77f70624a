/*
 * Adapter that turns a finished slide gesture on the bottom bar into a click on the bar's
 * slide-full listener.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar.view;

import com.peltelin.driver.ui.widget.slide.OnSlideCompleteListener;

/**
 * 滑动完成回调
 */
class SlideCompleteCallback implements OnSlideCompleteListener {
    final BottomBarView bottomBarView;

    SlideCompleteCallback(BottomBarView bottombarview) {
        bottomBarView = bottombarview;
    }

    @Override
    public void onSlideComplete() {
        // A slide can complete before any listener is registered, so the null check makes that
        // case a no-op.
        if (bottomBarView.slideFullListener != null) {
            // No real view triggered this click, so null is passed; listeners behind this field
            // must not rely on the view argument.
            bottomBarView.slideFullListener.onClick(null);
        }
    }
}
