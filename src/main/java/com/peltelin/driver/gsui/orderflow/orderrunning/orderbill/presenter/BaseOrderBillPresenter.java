/*
 * Presenter of a bill page: the page's fragment is its view. Back closes the page; paying is the
 * subclass's.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.presenter;

import android.content.Context;
import android.os.Bundle;

import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.BaseOrderBillFragment;
import com.peltelin.driver.sdk.mvp.PresenterGroup;

public abstract class BaseOrderBillPresenter extends PresenterGroup<BaseOrderBillFragment> {

    public BaseOrderBillPresenter(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public abstract void payOrder();

    /**
     * The title bar's back: the bill page leaves the host's back stack.
     */
    public void onBackClick() {
        BaseOrderBillFragment fragment = getFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
