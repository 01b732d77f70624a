/*
 * One opening of the camera (the ScanSource device): its frames, zoomed in by cropping the
 * middle of each frame, and its torch. Once closed it gives no frames.
 */
package com.didi.zxing.barcodescanner;

import android.graphics.Bitmap;

import com.didi.scan.ScanSource;

public class CameraInstance {
    private volatile boolean open = true;
    private volatile float zoom = 1f;

    public boolean isOpen() {
        return open;
    }

    public void close() {
        if (open) {
            ScanSource.setTorch(false);
            open = false;
        }
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, zoom);
    }

    public void setTorch(boolean on) {
        if (open) {
            ScanSource.setTorch(on);
        }
    }

    public Bitmap nextFrame() {
        Bitmap frame = open ? ScanSource.nextFrame() : null;
        if (frame == null || zoom <= 1f) {
            return frame;
        }
        int width = Math.max(1, Math.round(frame.getWidth() / zoom));
        int height = Math.max(1, Math.round(frame.getHeight() / zoom));
        return Bitmap.createBitmap(frame, (frame.getWidth() - width) / 2, (frame.getHeight() - height) / 2, width, height);
    }
}
