/*
 * A component whose binding hook is named bindView; BaseComponent's initView builds the view and
 * the presenter through onCreateView and createPresenter, then calls it (GetOnMvpDelegate).
 */
package com.peltelin.driver.sdk.mvp;

public abstract class BaseMvpDelegate extends BaseComponent<IView, IPresenter> {

    @Override
    protected void onBind(IView view, IPresenter presenter) {
        bindView(view, presenter);
    }

    protected void bindView(IView view, IPresenter presenter) {
    }
}
