/*
 * Light sensor listener for the scan fragment that turns the torch on in low light. It acts only
 * while the torch is off and the user has not switched it off.
 */
package com.didi.zxing.scan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class LightSensorListener implements SensorEventListener {

    final BaseQrCodeScanFragment activity;

    LightSensorListener(BaseQrCodeScanFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // turn the torch on once ambient light drops to 40 lux or below
        if (event.values[0] <= 40.0F && !activity.torchOn && !activity.torchWasOn) {
            activity.barcodeView.setTorchOn();
            // Setting the flag prevents repeated setTorchOn calls on later low readings.
            activity.torchOn = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
