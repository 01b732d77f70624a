/*
 * Click listener that finishes the presenter's activity, closing the trip end screen whenever the
 * bound view is tapped.
 */
package com.peltelin.driver.gsui.orderflow.tripend.presenter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TripEndPresenter presenter;

    CloseClickListener(TripEndPresenter _presenter) {
        presenter = _presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.activity.finish();
    }
}
