/*
 * Click listener for the done button that forwards the tap to the presenter's onBackPressed.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final BaseTripEndView baseView;

    DoneClickListener(BaseTripEndView baseView) {
        this.baseView = baseView;
    }

    public void onClick(View v) {
        baseView.presenter.onBackPressed();
    }
}
