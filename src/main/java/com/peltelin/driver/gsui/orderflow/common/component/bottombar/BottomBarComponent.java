/*
 * Builds the bottom bar as a view plus presenter on top of BaseComponent, whose overridden hooks
 * hand off to typed, overridable factory methods. Binding connects the view's slide-to-end event
 * to the presenter's onSlideFull.
 */
package com.peltelin.driver.gsui.orderflow.common.component.bottombar;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarContract;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarView;
import com.peltelin.driver.sdk.mvp.BaseComponent;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;

/**
 * 底部按钮
 */
public class BottomBarComponent extends BaseComponent {

    @Override
    protected IView createView(Context context, ViewGroup viewGroup, String orderId) {
        return createBottomBarView(context, viewGroup, orderId);
    }

    @Override
    protected void onBind(IView view, IPresenter presenter) {
        // The casts assume that createView and createPresenter produced these types. A subclass
        // that overrides the factories must still return them, or this line throws
        // ClassCastException.
        bindViewAndPresenter((BottomBarContract) view, (BottomBarPresenter) presenter);
    }

    @Override
    protected IPresenter createPresenter(Context context, String orderId) {
        return newPresenter(context, orderId);
    }

    protected void bindViewAndPresenter(BottomBarContract view, BottomBarPresenter presenter) {
        // If either side is missing, no listener is set and the method returns quietly, so sliding
        // the bar reaches no presenter.
        if (view == null || presenter == null) {
            return;
        }
        view.setSlideFullListener(new PresenterClickListener(this, presenter));
    }

    protected BottomBarContract createBottomBarView(Context context, ViewGroup parent, String orderId) {
        return new BottomBarView(context, parent, orderId);
    }

    protected BottomBarPresenter newPresenter(Context context, String orderId) {
        // orderId is not passed on; the default presenter is built from the context alone.
        return new BottomBarPresenter(context);
    }
}
