/*
 * MVP factory for the seat picker. It builds a ChangeSeatView and a ChangeSeatPresenter from a
 * context and a key, with the key passed through as the order id.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;
import com.peltelin.driver.sdk.mvp.MvpFactory;

/**
 * 「座位选择」MvpFactory
 */
public class ChangeSeatFactory extends MvpFactory {
    @Override
    protected IView buildView(Context context, ViewGroup parentView, String key) {
        return createView(context, parentView, key);
    }

    @Override
    protected IPresenter buildPresenter(Context context, String key) {
        return createPresenter(context, key);
    }

    @Override
    protected void bindViewAndPresenter(IView view, IPresenter presenter) {
        bind((ChangeSeatView) view,(ChangeSeatPresenter) presenter);
    }

    /**
     * Returns null when there is no context, so callers must handle a missing view.
     */
    protected ChangeSeatView createView(Context context, ViewGroup parentView, String orderId) {
        return null == context ? null : new ChangeSeatView(context, parentView, orderId);
    }

    protected ChangeSeatPresenter createPresenter(Context context, String orderId) {
        // The orderId is not passed on; the presenter receives it later through init.
        return null == context ? null : new ChangeSeatPresenter(context);
    }

    /**
     * Performs no wiring; the presenter registers itself on its view in onCreate instead.
     */
    protected void bind(ChangeSeatView changeSeatView, ChangeSeatPresenter changeSeatPresenter) {
        if (null == changeSeatView && null == changeSeatPresenter){
            return;
        }
    }
}
