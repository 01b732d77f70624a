/*
 * Process-wide holder for accelerometer, air-pressure (the tilt field) and gravity readings. The constructor fetches the
 * SensorManager and builds three listeners that are each given this instance. Starting is handed
 * to LaunchMonitorManager's executor as a StartAcquireRunnable. Stopping clears the started flag
 * and unregisters all three listeners under a fair lock. The getters return the latest stored
 * floats without locking.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.LaunchMonitorManager;

import java.util.concurrent.locks.ReentrantLock;

public final class AccelerometerManager {

    @SuppressWarnings("deprecation")
    SensorManager sensorManager;


    @SuppressWarnings("deprecation")
    SensorEventListener accelListener;

    @SuppressWarnings("deprecation")
    SensorEventListener orientationListener;

    @SuppressWarnings("deprecation")
    SensorEventListener motionListener;

    /**
     * Volatile, so isStarted sees changes made on other threads.
     */
    volatile boolean started;

    /**
     * A fair lock grants access to waiting threads in arrival order.
     */
    final ReentrantLock lock = new ReentrantLock(true);

    /**
     * The readings are package-private so classes in this package can set them; each stays 0 until
     * it is set.
     */
    float accelX;

    float accelY;

    float accelZ;

    float tilt;

    float gravityX;

    float gravityY;

    float gravityZ;

    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getAccelZ() {
        return accelZ;
    }


    public float getGravityX() {
        return gravityX;
    }

    public float getGravityY() {
        return gravityY;
    }

    public float getGravityZ() {
        return gravityZ;
    }


    public float getAirPressure() {
        return tilt;
    }

    @SuppressWarnings({"deprecation", "WeakerAccess"})
    private AccelerometerManager() {

        sensorManager = (SensorManager) DriverApplication.getInstance().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);


        accelListener = new SensorListener(this);

        orientationListener = new GravityListener(this);

        motionListener = new RotationListener(this);
    }

    public static AccelerometerManager getInstance() {
        return Holder.INSTANCE;
    }

    public void startAcquireAccelerometer() {

        // The task is passed to that executor instead of registering listeners on the caller's
        // thread.
        LaunchMonitorManager.Holder.getInstance().execute(new StartAcquireRunnable(this));
    }

    public void stopAcquireAccelerometer() {

        try {
            lock.lock();

            // Cleared inside the lock, before the listeners are unregistered.
            started = false;
            LoggerFacade.getInstance().info("=====stopAcquireAccelerometer ==");
            try {
                // Each unregister has its own try, so one failure does not leave the other
                // listeners registered.
                sensorManager.unregisterListener(accelListener);
            } catch (Exception ignored) {
            }
            try {
                sensorManager.unregisterListener(orientationListener);
            } catch (Exception ignored) {
            }
            try {
                sensorManager.unregisterListener(motionListener);
            } catch (Exception ignored) {
            }
        } finally {
            lock.unlock();
        }

    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Class-holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static final class Holder {

        static final AccelerometerManager INSTANCE = new AccelerometerManager();

    }

}
