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
        mView = createView(context, parent, tag);
        mPresenter = createPresenter(context, tag);
        if (mPresenter != null) {
            mPresenter.setView(mView);
        }
        bind(mView, mPresenter);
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
