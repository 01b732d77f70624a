/*
 * A component whose three hooks are named buildView, buildPresenter and bindViewAndPresenter;
 * BaseComponent's initView runs them in that order.
 */
package com.peltelin.driver.sdk.mvp;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Routes BaseComponent's untyped onCreateView, onCreatePresenter and onBind hooks to its own
 * abstract builders, so initView skips createView and createPresenter, which a concrete subclass
 * must still implement.
 */
public abstract class MvpFactory extends BaseComponent<IView, IPresenter> {

    protected abstract IView buildView(Context context, ViewGroup parentView, String key);

    protected abstract IPresenter buildPresenter(Context context, String key);

    /**
     * Left empty; when buildPresenter returns null, initView skips setView but still calls this
     * with a null presenter.
     */
    protected void bindViewAndPresenter(IView view, IPresenter presenter) {
    }

    @Override
    protected IView onCreateView(Context context, ViewGroup parent, String tag) {
        return buildView(context, parent, tag);
    }

    @Override
    protected IPresenter onCreatePresenter(Context context, String tag) {
        return buildPresenter(context, tag);
    }

    @Override
    protected void onBind(IView view, IPresenter presenter) {
        bindViewAndPresenter(view, presenter);
    }
}
