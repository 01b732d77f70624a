/*
 * The camera's preview: resume opens the camera and starts the preview, pause stops and closes it,
 * and every state change goes through PreviewListenerBroadcaster to the listeners added. Frames
 * come from the camera device (ScanSource) while the preview runs; the crop rect is the part of
 * the frame the decoder reads.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.scan.ScanSource;

import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends FrameLayout {

    /**
     * The preview's states. Two spellings are in use: the scanner's own listeners name them
     * on..., the app's name them bare; each on... form passes to the bare one, so a listener
     * implements whichever it needs.
     */
    public interface StateListener {
        default void previewSized() {
        }

        default void previewStarted() {
        }

        default void previewStopped() {
        }

        default void cameraError(Exception error) {
        }

        default void cameraClosed() {
        }

        default void onCameraOpened() {
            previewSized();
        }

        default void onPreviewStarted() {
            previewStarted();
        }

        default void onPreviewStopped() {
            previewStopped();
        }

        default void onError(Exception error) {
            cameraError(error);
        }

        default void onCameraClosed() {
            cameraClosed();
        }
    }

    final List<StateListener> listeners = new ArrayList<>();
    private final StateListener broadcaster = new PreviewListenerBroadcaster(this);
    private boolean previewing;
    private Rect cropRect;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    public void resume() {
        if (previewing) {
            return;
        }
        if (!ScanSource.isAvailable()) {
            broadcaster.onError(new IllegalStateException("camera unavailable"));
            return;
        }
        previewing = true;
        broadcaster.onCameraOpened();
        broadcaster.onPreviewStarted();
    }

    public void pause() {
        if (!previewing) {
            return;
        }
        previewing = false;
        setTorch(false);
        broadcaster.onPreviewStopped();
        broadcaster.onCameraClosed();
    }

    public boolean isPreviewActive() {
        return previewing;
    }

    /** The frame the camera shows now, or null when the preview is not running. */
    public Bitmap grabFrame() {
        return previewing ? ScanSource.nextFrame() : null;
    }

    public void setCropRect(Rect rect) {
        cropRect = rect;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public void setTorch(boolean on) {
        ScanSource.setTorch(on && previewing);
    }
}
