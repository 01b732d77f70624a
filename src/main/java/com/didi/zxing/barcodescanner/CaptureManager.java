/*
 * Runs a scan over a DecoratedBarcodeView for a page: onResume (resume) opens the camera, and once
 * its preview has started (CameraOpenCallback, then the preview's started event) the barcode view
 * decodes its frames; onPause (pause) stops both, onDestroy closes the camera for good. The first
 * code found stops decoding and goes to the barcode callback and the scan callback (onResume
 * again to scan the next). With the light sensor on (the page's own scan, the three-argument
 * form) the torch comes on when the light falls to 40 lux; the scan hosts of com.didi.zxing.scan
 * watch the light themselves. With finishWhenClosed, a camera error or five minutes left alone
 * finishes the activity; otherwise being left alone only closes the camera.
 */
package com.didi.zxing.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.dqr.ResultPoint;

import java.util.List;

public class CaptureManager {
    /** Light at or below this many lux switches the torch on. */
    static final float TORCH_ON_LUX = 40.0F;

    final Activity activity;
    final DecoratedBarcodeView barcodeView;
    final BarcodeView preview;
    final Handler handler = new Handler(Looper.getMainLooper());
    final InactivityTimer inactivityTimer;
    private final boolean finishWhenClosed;
    private final boolean torchByLight;
    private final DecodeCallback decoded = new DecodeCallback() {
        @Override
        public void onDecoded(DecodeResult result) {
            deliver(result);
        }

        @Override
        public void onPossiblePoints(List<ResultPoint> resultPoints) {
            if (scanCallback != null) {
                scanCallback.onPossiblePoints(resultPoints);
            }
        }
    };
    private final SensorEventListener lightListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.values[0] <= TORCH_ON_LUX && !barcodeView.isTorchOn() && preview.isPreviewActive()) {
                barcodeView.setTorchOn();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private BarcodeCallback callback;
    private DecodeCallback scanCallback;
    private boolean resumed;
    private boolean decoding;
    private boolean destroyed;

    /** A scan for a host that watches the light itself. */
    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this(activity, barcodeView, false, false);
    }

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView, boolean finishWhenClosed) {
        this(activity, barcodeView, finishWhenClosed, true);
    }

    private CaptureManager(Activity activity, DecoratedBarcodeView barcodeView, boolean finishWhenClosed, boolean torchByLight) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        this.preview = barcodeView.getBarcodeView();
        this.finishWhenClosed = finishWhenClosed;
        this.torchByLight = torchByLight;
        inactivityTimer = new InactivityTimer(new Runnable() {
            @Override
            public void run() {
                if (finishWhenClosed) {
                    closeAndFinish();
                } else {
                    onPause();
                }
            }
        });
        preview.setCameraOpenListener(new CameraOpenCallback(this));
        preview.addStateListener(new LoggingPreviewListener(this));
        preview.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewStarted() {
                if (resumed) {
                    startDecoding();
                }
            }

            @Override
            public void cameraError(Exception error) {
                if (finishWhenClosed) {
                    closeAndFinish();
                }
            }
        });
    }

    public void setBarcodeCallback(BarcodeCallback callback) {
        this.callback = callback;
        preview.setBarcodeCallback(callback);
    }

    public void setScanCallback(DecodeCallback callback) {
        scanCallback = callback;
    }

    public void setStateListener(CameraPreview.StateListener listener) {
        preview.addStateListener(listener);
    }

    public void setPreviewStateListener(CameraPreview.StateListener listener) {
        setStateListener(listener);
    }

    /** Starts (or restarts after a result or a pause) the preview and the decoding. */
    public void onResume() {
        if (destroyed) {
            return;
        }
        resumed = true;
        if (torchByLight) {
            SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            Sensor light = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (light != null) {
                sensors.registerListener(lightListener, light, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        barcodeView.resume();
        if (preview.isPreviewActive()) {
            startDecoding();
        }
    }

    public void resume() {
        onResume();
    }

    public void onPause() {
        pauseDecoding();
        inactivityTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            sensors.unregisterListener(lightListener);
        }
        barcodeView.pause();
    }

    public void pause() {
        onPause();
    }

    public void onDestroy() {
        onPause();
        destroyed = true;
    }

    /** Stops reading frames; the preview keeps running. */
    public void pauseDecoding() {
        resumed = false;
        preview.stopDecoding();
        if (decoding) {
            decoding = false;
            if (callback != null) {
                callback.onScanPaused();
            }
        }
    }

    public boolean isDecoding() {
        return decoding;
    }

    void closeAndFinish() {
        onPause();
        activity.finish();
    }

    private void startDecoding() {
        if (decoding) {
            return;
        }
        decoding = true;
        inactivityTimer.start();
        preview.decodeSingle(decoded);
        if (callback != null) {
            callback.onScanStarted();
        }
    }

    private void deliver(DecodeResult result) {
        pauseDecoding();
        if (callback != null) {
            callback.onBarcodeResult(result);
            callback.onResultText(result.getText());
        }
        if (scanCallback != null) {
            scanCallback.onDecoded(result);
        }
    }
}
