/*
 * Click listener behind the base go-home button. A tap finishes the activity that the base view
 * returns.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.View;

class BaseFinishListener implements View.OnClickListener {
    final BaseTripEndView baseView;

    BaseFinishListener(BaseTripEndView baseView) {
        this.baseView = baseView;
    }

    public void onClick(View v) {
        baseView.getActivity().finish();
    }
}
