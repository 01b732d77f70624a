/*
 * The camera's preview: resume opens the camera (CameraManager) and hands it to the open listener,
 * which starts the preview on it (by default at once; CaptureManager's CameraOpenCallback posts it);
 * pause stops a running preview and closes the camera (a camera opened again replaces one whose
 * preview never started). The camera manager's opened and started events
 * reach the listeners through the decorated view (CameraStateForwarder); the stopped, closed and
 * error events go from here through PreviewListenerBroadcaster. Frames come from the open camera
 * while the preview runs; the crop rect is the part of the frame the viewfinder shows.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.dqr.ResultItem;
import com.didi.zxing.barcodescanner.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends FrameLayout {

    /**
     * The preview's states. Three spellings are in use: the scanner's listeners name them
     * on... or onPreview..., the app's name them bare; each passes on to the next, so a listener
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
            onPreviewReady();
        }

        default void onPreviewStarted() {
            previewStarted();
        }

        default void onPreviewStopped() {
            previewStopped();
        }

        default void onError(Exception error) {
            onPreviewError(error);
        }

        default void onCameraClosed() {
            onPreviewClosed();
        }

        default void onPreviewReady() {
            previewSized();
        }

        default void onPreviewError(Exception error) {
            cameraError(error);
        }

        default void onPreviewClosed() {
            cameraClosed();
        }
    }

    final List<StateListener> listeners = new ArrayList<>();
    final StateListener broadcaster = new PreviewListenerBroadcaster(this);
    final CameraManager cameraManager = new CameraManager();
    private CameraOpenListener openListener = new CameraOpenListener() {
        @Override
        public void onCamerasAvailable(List<ResultItem> cameras) {
        }

        @Override
        public void onCameraOpened(CameraInstance cameraInstance) {
            startPreview(cameraInstance);
        }
    };
    private CameraInstance camera;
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

    /** Who starts the preview once the camera is open. */
    public void setCameraOpenListener(CameraOpenListener listener) {
        openListener = listener;
    }

    public void resume() {
        if (previewing) {
            return;
        }
        CameraInstance opened = cameraManager.open();
        if (opened == null) {
            broadcaster.onError(new IllegalStateException("camera unavailable"));
            return;
        }
        openListener.onCameraOpened(opened);
    }

    /** Starts the preview on an open camera; a camera closed meanwhile is left alone. */
    public void startPreview(CameraInstance instance) {
        if (previewing || !instance.isOpen()) {
            return;
        }
        camera = instance;
        camera.setZoom(getZoom());
        previewing = true;
        cameraManager.startPreview();
    }

    public void pause() {
        if (!previewing) {
            return;
        }
        previewing = false;
        camera = null;
        cameraManager.close();
        broadcaster.onPreviewStopped();
        broadcaster.onCameraClosed();
    }

    public boolean isPreviewActive() {
        return previewing;
    }

    /** The open camera while the preview runs, or null. */
    public CameraInstance getCameraInstance() {
        return camera;
    }

    /** The frame the camera shows now, or null when the preview is not running. */
    public Bitmap grabFrame() {
        CameraInstance current = camera;
        return previewing && current != null ? current.nextFrame() : null;
    }

    public void setCropRect(Rect rect) {
        cropRect = rect;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public void setTorch(boolean on) {
        if (camera != null) {
            camera.setTorch(on && previewing);
        }
    }

    float getZoom() {
        return 1f;
    }
}
