/*
 * Click listener for the discard button that forwards the tap to the presenter's onDone, which
 * goes offline before closing.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class DiscardClickListener implements View.OnClickListener {
    final BaseTripEndView baseView;

    DiscardClickListener(BaseTripEndView baseView) {
        this.baseView = baseView;
    }

    public void onClick(View v) {
        baseView.presenter.onDone();
    }
}
