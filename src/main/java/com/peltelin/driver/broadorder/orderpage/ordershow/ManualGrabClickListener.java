/*
 * Grab button listener: it logs the tap, asks the presenter to grab the order and only then clears
 * it, so the grab is issued while the order is still set.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import android.view.View;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

class ManualGrabClickListener implements View.OnClickListener {
    final BaseOrderShowPresenter presenter;

    ManualGrabClickListener(BaseOrderShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-graborder:manuual click");
        this.presenter.grabOrder();
        this.presenter.clearOrder();
    }
}
