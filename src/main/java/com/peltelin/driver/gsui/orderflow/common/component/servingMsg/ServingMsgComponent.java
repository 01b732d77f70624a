/*
 * Provides the serving-message feature to the BaseComponent framework. The framework hooks
 * onCreateView, onCreatePresenter and onBind forward to createView, createPresenter and bind,
 * which take the concrete ServingMsgView and ServingMsgPresenter types so that subclasses can
 * override them. The bubble argument is passed along but never read.
 */
package com.peltelin.driver.gsui.orderflow.common.component.servingMsg;

import android.content.Context;
import android.view.ViewGroup;

import com.peltelin.driver.gsui.orderflow.common.component.servingMsg.presenter.ServingMsgPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.servingMsg.view.ServingMsgView;
import com.peltelin.driver.sdk.mvp.BaseComponent;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.mvp.IView;

public class ServingMsgComponent extends BaseComponent {

    @Override
    protected IView onCreateView(Context context, ViewGroup parent, String bubble) {
        return createView(context, parent, bubble);
    }

    @Override
    protected void onBind(IView view, IPresenter presenter) {
        // These casts hold because the two create hooks return only what createView and
        // createPresenter return, and those are typed as ServingMsgView and ServingMsgPresenter.
        bind((ServingMsgView) view, (ServingMsgPresenter) presenter);
    }

    @Override
    protected IPresenter onCreatePresenter(Context context, String bubble) {
        return createPresenter(context, bubble);
    }

    protected ServingMsgView createView(Context context, ViewGroup parent, String bubble) {
        // The two-argument constructor inflates the layout into parent rather than into the new
        // view itself.
        return new ServingMsgView(context, parent);
    }

    protected ServingMsgPresenter createPresenter(Context context, String bubble) {
        return new ServingMsgPresenter(context);
    }

    protected void bind(ServingMsgView view, ServingMsgPresenter presenter) {
        //TODO 需要在派生类中实现该方法
    }
}
