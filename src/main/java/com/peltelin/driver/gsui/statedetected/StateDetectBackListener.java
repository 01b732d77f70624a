/*
 * Closes the state check screen from its title bar.
 */
package com.peltelin.driver.gsui.statedetected;

import android.view.View;

final class StateDetectBackListener implements View.OnClickListener {

    final StateDetectActivity activity;

    StateDetectBackListener(StateDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
