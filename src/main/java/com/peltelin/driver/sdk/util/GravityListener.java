/*
 * Copies the X, Y and Z values of each sensor event into the manager's gravityX, gravityY and
 * gravityZ fields, so the manager always holds the latest reading.
 */
package com.peltelin.driver.sdk.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class GravityListener implements SensorEventListener {
    final AccelerometerManager manager;

    GravityListener(AccelerometerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Each event overwrites all three fields; no readings are averaged or filtered.
        this.manager.gravityX = sensorEvent.values[SensorManager.DATA_X];
        this.manager.gravityY = sensorEvent.values[SensorManager.DATA_Y];
        this.manager.gravityZ = sensorEvent.values[SensorManager.DATA_Z];
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
