/*
 * Stand-in for the maker's QR codec (com.didi.dqr): a finder pattern seen in a frame, with the size
 * the codec estimates for it in pixels.
 */
package com.didi.dqr.qrcode.detector;

import com.didi.dqr.ResultPoint;

public class DetectedPattern extends ResultPoint {
    private final float estimatedSize;

    public DetectedPattern(float x, float y, float estimatedSize) {
        super(x, y);
        this.estimatedSize = estimatedSize;
    }

    public float getEstimatedSize() {
        return estimatedSize;
    }
}
