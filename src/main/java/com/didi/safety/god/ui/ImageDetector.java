/*
 * What a card detection answers and who hears it: a result with the captured image, or word that
 * no card was found in time.
 */
package com.didi.safety.god.ui;

import android.graphics.Rect;

public final class ImageDetector {

    public enum DetectionResult {
        SUCCESS, FAILED
    }

    public interface DetectionListener {
        void onDetectionResult(byte[] image, String info, Rect region, String label, DetectionResult result,
                               boolean fromAlbum, int previewWidth, int previewHeight);

        void onDetectionDelayed(String label);
    }

    private ImageDetector() {
    }
}
