/*
 * Like ButtonChangeState but of type 2: resuming submits the bundle's button change type, so the
 * bundle must be non-null.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import android.os.Bundle;

public class ButtonChangeSwitchState extends StationState {
    @Override
    public int getStateType() {
        return 2;
    }

    @Override
    public void onResume(Bundle bundle) {
        super.onResume(bundle);
        submitStationStatus(bundle.getInt("parameter_button_change_type"));
    }
}
