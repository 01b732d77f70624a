/*
 * Builds one screen component: initView asks the subclass for its view and its presenter, gives
 * the presenter its view and then lets the subclass bind the two.
 */
package com.peltelin.driver.sdk.mvp;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseComponent<V extends IView, P extends IPresenter> {
    protected V mView;
    protected P mPresenter;

    public void initView(Context context, ViewGroup parent, String tag) {
        mView = (V) onCreateView(context, parent, tag);
        mPresenter = (P) onCreatePresenter(context, tag);
        if (mPresenter != null) {
            mPresenter.setView(mView);
        }
        onBind(mView, mPresenter);
    }

    /**
     * The page controllers' name for initView.
     */
    public void init(Context context, ViewGroup parent, String tag) {
        initView(context, parent, tag);
    }

    /**
     * The second hook family: by default each one calls its create/bind counterpart, and a
     * component that overrides it replaces that step.
     */
    protected IView onCreateView(Context context, ViewGroup parent, String tag) {
        return createView(context, parent, tag);
    }

    protected IPresenter onCreatePresenter(Context context, String tag) {
        return createPresenter(context, tag);
    }

    protected void onBind(IView view, IPresenter presenter) {
        bind((V) view, (P) presenter);
    }

    protected abstract V createView(Context context, ViewGroup parent, String tag);

    protected abstract P createPresenter(Context context, String tag);

    protected void bind(V view, P presenter) {
    }

    public V getView() {
        return mView;
    }

    public P getPresenter() {
        return mPresenter;
    }
}
