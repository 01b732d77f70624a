/*
 * Click listener built with a presenter whose onClick takes no action, so taps have no effect.
 */
package com.peltelin.driver.gsui.orderflow.tripend.presenter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final TripEndPresenter presenter;

    EmptyClickListener(TripEndPresenter _presenter) {
        presenter = _presenter;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}
