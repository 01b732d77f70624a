/*
 * Wires the control panel into the MVP component base. The base calls createView, createPresenter
 * and bind, and each one hands off to a protected hook, so a subclass can replace the
 * view, the presenter or the attach step.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter.ControlPanelPresenter;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.view.ControlPanelView;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.view.NControlPanelView;
import com.peltelin.driver.sdk.mvp.BaseComponent;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;
import com.peltelin.driver.sdk.mvp.MvpView;

public class ControlPanelComponent extends BaseComponent {
    @Override
    protected MvpView createView(Context context, ViewGroup parent, String tag) {
        return createControlPanelView(context, parent, tag);
    }

    @Override
    protected void bind(IView view, IPresenter presenter) {
        // The casts expect the hooks below to return a ControlPanelView and a
        // ControlPanelPresenter; a subclass hook returning anything else makes this throw
        // ClassCastException.
        onPresenterAttached((ControlPanelView) view, (ControlPanelPresenter) presenter);
    }

    @Override
    protected IPresenter createPresenter(Context context, String tag) {
        return newPresenter(context, tag);
    }

    @Override
    public void initView(Context context, ViewGroup parent, String tag) {
        super.initView(context, parent, tag);
    }

    protected ControlPanelView createControlPanelView(Context context, ViewGroup parent, String tag) {
        // The parent and tag are ignored, and the view is built from the context alone.
        return new NControlPanelView(context);
    }

    protected void onPresenterAttached(ControlPanelView view, ControlPanelPresenter controlPanelPresenter) {
    }

    protected ControlPanelPresenter newPresenter(Context context, String tag) {
        return new ControlPanelPresenter(context);
    }
}
