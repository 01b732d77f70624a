/*
 * Stores only the first value of each sensor event in the manager's orientation field, overwriting
 * the previous reading each time.
 */
package com.peltelin.driver.sdk.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class RotationListener implements SensorEventListener {
    final AccelerometerManager manager;

    RotationListener(AccelerometerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        this.manager.tilt = sensorEvent.values[SensorManager.DATA_X];
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
