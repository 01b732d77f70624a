/*
 * Plugs the service-label view and presenter into BaseComponent. Its overrides of createView,
 * createPresenter and bind each delegate to a protected, typed method (buildView, newPresenter,
 * onBind) that a subclass can override instead. The defaults ignore container and type, always
 * build a ServiceLabelView and a ServiceLabelPresenter, and bind nothing.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.presenter.ServiceLabelPresenter;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.ServiceLabelUi;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view.ServiceLabelView;
import com.peltelin.driver.sdk.mvp.BaseComponent;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;

public class ServiceLabelComponent extends BaseComponent {

    @Override
    protected IView createView(Context context, ViewGroup container, String type) {
        return buildView (context, container, type);
    }

    @Override
    protected void bind(IView view, IPresenter presenter) {
        // The casts hold only while the view and presenter come from buildView and newPresenter;
        // other types throw ClassCastException here.
        onBind ((ServiceLabelUi) view, (ServiceLabelPresenter) presenter);
    }

    @Override
    protected IPresenter createPresenter(Context context, String type) {
        return newPresenter (context, type);
    }

    protected ServiceLabelUi buildView(Context context, ViewGroup container, String type) {
        return new ServiceLabelView (context);
    }

    protected ServiceLabelPresenter newPresenter(Context context, String type) {
        return new ServiceLabelPresenter (context);
    }

    /**
     * Empty by default; a subclass puts view-to-presenter wiring here.
     */
    protected void onBind(ServiceLabelUi view, ServiceLabelPresenter presenter) {
    }
}
