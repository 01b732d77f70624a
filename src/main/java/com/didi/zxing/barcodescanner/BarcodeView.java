/*
 * The camera preview that also decodes: decodeSingle starts a decoder thread over the preview's
 * frames and the first code found goes to the result callback (BarcodeViewHandler, with a beep
 * when the settings ask for one), after which decoding stops; stopDecoding stops it at once.
 * A pinch zooms the camera (PinchZoomListener); with zoom enabled in the settings a tap toggles
 * the zoom (ZoomToggleListener). Torch changes are told to the barcode callback.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.didi.dqr.Result;
import com.didi.util.SettingsProvider;

public class BarcodeView extends CameraPreview {

    public enum DecodeMode {
        NONE, SINGLE
    }

    /** Hears several codes read from one frame of the given size. */
    public interface MultiResultCallback {
        void onMultiResult(Result[] results, int width, int height);
    }

    DecodeMode decodeMode = DecodeMode.NONE;
    DecodeCallback resultCallback;
    MultiResultCallback multiResultCallback;
    BarcodeCallback callback;
    boolean playBeep;
    BeepManager beepManager;
    float zoom = 1f;
    private final Handler resultHandler = new Handler(Looper.getMainLooper(), new BarcodeViewHandler(this));
    private final Decoder decoder = new HintDecoder();
    private final ScaleDetector scaleDetector;
    private DecoderThread decoderThread;

    public BarcodeView(Context context) {
        this(context, null);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScannerSettings settings = SettingsProvider.getSettings();
        playBeep = settings != null && settings.isBeepEnabled();
        if (playBeep) {
            beepManager = new BeepManager(context);
        }
        if (settings != null && settings.isZoomEnabled()) {
            setOnClickListener(new ZoomToggleListener(this, settings));
        }
        scaleDetector = new ScaleDetector(context, new PinchZoomListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || event.getPointerCount() > 1 || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    public void setBarcodeCallback(BarcodeCallback callback) {
        this.callback = callback;
    }

    /** Decodes frames until the first code, which goes to the callback. */
    public void decodeSingle(DecodeCallback callback) {
        decodeMode = DecodeMode.SINGLE;
        resultCallback = callback;
        if (decoderThread == null && isPreviewActive()) {
            decoderThread = new DecoderThread(this, decoder, resultHandler);
            decoderThread.start();
        }
    }

    public void stopDecoding() {
        decodeMode = DecodeMode.NONE;
        resultCallback = null;
        if (decoderThread != null) {
            decoderThread.stop();
            decoderThread = null;
        }
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, zoom);
        CameraInstance camera = getCameraInstance();
        if (camera != null) {
            camera.setZoom(this.zoom);
        }
    }

    @Override
    float getZoom() {
        return zoom;
    }

    @Override
    public void pause() {
        stopDecoding();
        super.pause();
    }

    @Override
    public void setTorch(boolean on) {
        super.setTorch(on);
        if (callback != null) {
            callback.onTorchChanged(on);
        }
    }
}
