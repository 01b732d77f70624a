/*
 * The size, in pixels, a code's finder pattern should have on screen; smaller patterns are zoomed
 * in to it.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;

final class ZoomHelper {
    private ZoomHelper() {
    }

    /** The target size for a maxZoomSize given in dp. */
    static float computeZoom(Context context, int maxZoomSize) {
        return maxZoomSize * context.getResources().getDisplayMetrics().density;
    }
}
