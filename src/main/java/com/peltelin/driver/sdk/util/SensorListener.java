/*
 * Copies each sensor reading into the manager's three axis fields as it arrives, so the manager
 * holds the latest x, y and z. Accuracy changes are ignored.
 */
package com.peltelin.driver.sdk.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 传感器回调，保存三个轴的数值
 */
class SensorListener implements SensorEventListener {

    final AccelerometerManager manager;

    SensorListener(AccelerometerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        manager.accelX = event.values[0];
        manager.accelY = event.values[1];
        manager.accelZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
