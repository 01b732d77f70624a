/*
 * A component that builds its view and presenter through the untyped hooks (onCreateView,
 * onCreatePresenter) and binds them in onBindView; BaseComponent runs them in that order.
 */
package com.peltelin.driver.sdk.mvp;

public abstract class MvpComponent extends BaseComponent<IView, IPresenter> {

    @Override
    protected void onBind(IView view, IPresenter presenter) {
        onBindView(view, presenter);
    }

    protected void onBindView(IView view, IPresenter presenter) {
    }
}
