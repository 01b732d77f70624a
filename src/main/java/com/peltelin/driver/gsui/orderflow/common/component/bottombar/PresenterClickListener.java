/*
 * Adapts a View click to the bottom bar presenter: when the view reports through onClick that the
 * slide reached its end, the presenter's onSlideFull runs.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar;

import android.view.View;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter.BottomBarPresenter;

/**
 * <p>描述：滑动到底回调</p>
 */
class PresenterClickListener implements View.OnClickListener {
    final BottomBarComponent delegate;
    final BottomBarPresenter presenter;

    PresenterClickListener(BottomBarComponent delegate,BottomBarPresenter presenter){
        this.delegate = delegate;
        this.presenter=presenter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and every click goes to the same presenter.
        presenter.onSlideFull();
    }
}
