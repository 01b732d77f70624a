/*
 * The one sensor listener of LocationSignalMonitor: a light reading sets its light level, a
 * pressure reading its pressure, each with the time it came.
 */
package com.peltelin.driver.sdk.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorDataListener implements SensorEventListener {
    final LocationSignalMonitor monitor;

    SensorDataListener(LocationSignalMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.values == null || event.values.length == 0) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            monitor.lightLevel = event.values[0];
            monitor.lightTimestamp = System.currentTimeMillis();
        } else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            monitor.pressureValue = event.values[0];
            monitor.pressureTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
