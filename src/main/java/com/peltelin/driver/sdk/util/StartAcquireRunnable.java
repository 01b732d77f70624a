/*
 * Under the manager's lock, marks acquisition as started and registers the manager's three
 * listeners for the first accelerometer, orientation and pressure sensors the device reports, at
 * normal delay. A sensor type the device lacks is skipped, and the other types are still
 * registered.
 */
package com.peltelin.driver.sdk.util;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

import java.util.List;

class StartAcquireRunnable implements Runnable {
    final AccelerometerManager manager;

    StartAcquireRunnable(AccelerometerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // Holding the manager's lock keeps the started flag and the registration steps
            // together, as one unit, against other code that uses the same lock.
            manager.lock.lock();
            manager.started = true;
            LoggerFacade.getInstance().info("=====startAcquireAccelerometer ==");
            List<Sensor> list = manager.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            // Only the first sensor of each type is used; an empty or null list registers nothing.
            if (list != null && list.size() > 0) {
                Sensor sensor = list.get(0);
                manager.sensorManager.registerListener(manager.accelListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            List<Sensor> list2 = manager.sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (list2 != null && list2.size() > 0) {
                Sensor sensor2 = list2.get(0);
                manager.sensorManager.registerListener(manager.orientationListener, sensor2, SensorManager.SENSOR_DELAY_NORMAL);
            }
            List<Sensor> list3 = manager.sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
            if (list3 != null && list3.size() > 0) {
                Sensor sensor3 = list3.get(0);
                manager.sensorManager.registerListener(manager.motionListener, sensor3, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } finally {
            // Releasing in finally keeps the lock from staying held if a registration throws.
            manager.lock.unlock();
        }
    }
}
