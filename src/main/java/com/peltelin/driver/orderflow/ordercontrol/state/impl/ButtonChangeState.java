/*
 * Station state of type 1 that submits the bundle's button change type as the next action when
 * resumed.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import android.os.Bundle;

public class ButtonChangeState extends StationState {
    @Override
    public int getStateType() {
        return 1;
    }

    @Override
    public void onResume(Bundle bundle) {
        super.onResume(bundle);
        // The bundle must be non-null; a missing key submits 0.
        submitStationStatus(bundle.getInt("parameter_button_change_type"));
    }

    @Override
    public void processNext(Bundle bundle, String type) {
        super.processNext(bundle, type);
    }
}
