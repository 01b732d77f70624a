/*
 * Runs a scan over a DecoratedBarcodeView for a page: onResume starts the camera preview and the
 * decoding, onPause stops both, onDestroy closes the camera. While decoding, each frame the camera
 * shows is read for a QR code (HintDecoder over the QR codec); the first code found stops decoding and goes to the
 * barcode callback (resume with onResume). The light sensor switches the torch on when the light
 * falls to 40 lux. With finishWhenClosed, a camera error or close finishes the activity.
 */
package com.didi.zxing.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.dqr.DecodeHintType;

import java.util.EnumMap;

public class CaptureManager {
    /** Light at or below this many lux switches the torch on. */
    static final float TORCH_ON_LUX = 40.0F;
    private static final long FRAME_INTERVAL_MS = 200L;

    final Activity activity;
    final DecoratedBarcodeView barcodeView;
    final CameraPreview preview;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final boolean finishWhenClosed;
    private final Decoder decoder = new HintDecoder();
    private final Runnable decodeFrame = new Runnable() {
        @Override
        public void run() {
            decodeNextFrame();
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
    private boolean decoding;
    private boolean destroyed;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView, boolean finishWhenClosed) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        this.preview = barcodeView.getBarcodeView();
        this.finishWhenClosed = finishWhenClosed;
        preview.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void cameraError(Exception error) {
                if (finishWhenClosed) {
                    closeAndFinish();
                }
            }
        });
        barcodeView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                if (callback != null) {
                    callback.onTorchChanged(true);
                }
            }

            @Override
            public void onTorchOff() {
                if (callback != null) {
                    callback.onTorchChanged(false);
                }
            }
        });
    }

    public void setBarcodeCallback(BarcodeCallback callback) {
        this.callback = callback;
    }

    public void setStateListener(CameraPreview.StateListener listener) {
        preview.addStateListener(listener);
    }

    /** Starts (or restarts after a result or a pause) the preview and the decoding. */
    public void onResume() {
        if (destroyed) {
            return;
        }
        barcodeView.resume();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (light != null) {
            sensors.registerListener(lightListener, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (preview.isPreviewActive() && !decoding) {
            decoding = true;
            if (callback != null) {
                callback.onScanStarted();
            }
            handler.post(decodeFrame);
        }
    }

    public void onPause() {
        pauseDecoding();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            sensors.unregisterListener(lightListener);
        }
        barcodeView.pause();
    }

    public void onDestroy() {
        onPause();
        destroyed = true;
    }

    /** Stops reading frames; the preview keeps running. */
    public void pauseDecoding() {
        handler.removeCallbacks(decodeFrame);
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

    private void decodeNextFrame() {
        if (!decoding) {
            return;
        }
        Bitmap frame = preview.grabFrame();
        DecodeResult result = decoder.decode(new EnumMap<DecodeHintType, Object>(DecodeHintType.class));
        if (frame == null || result.decode(frame) == null) {
            if (callback != null) {
                callback.onScanning();
            }
            handler.postDelayed(decodeFrame, FRAME_INTERVAL_MS);
            return;
        }
        pauseDecoding();
        if (callback != null) {
            callback.onBarcodeResult(result);
            callback.onResultText(result.getText());
        }
    }
}
