/*
 * Back-button click handler for the bill screens that passes the click to the fragment's
 * presenter.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

import android.view.View;

import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.presenter.BaseOrderBillPresenter;

class TitleBackClickListener implements View.OnClickListener {
    final BaseOrderBillFragment fragment;

    TitleBackClickListener(BaseOrderBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseOrderBillPresenter presenter = fragment.getPresenter();
        // The base fragment's createPresenter returns null, so a fragment that does not override
        // it has no presenter and the click is ignored.
        if (presenter != null) {
            presenter.onBackClick();
        }
    }
}
