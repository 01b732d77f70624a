/*
 * Drives a scan-line overlay: startScan shows the line and slides it down over its container
 * without end, and stopScan hides it.
 */
package com.didi.safety.god.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

public class ScanLineAnimator {
    private ImageView scanLine;
    private ImageView container;
    private ValueAnimator anim;

    public ScanLineAnimator(ImageView scanLine, ImageView container) {
        this.scanLine = scanLine;
        this.container = container;
    }

    /**
     * shows the scan line and lets it slide down repeatedly
     */
    public void startScan() {
        scanLine.setVisibility(View.VISIBLE);
        // Height is read at call time, so the container must already be laid out. A height of 0
        // gives a zero-length scan, and 900 px gives 900*2/3 = 600 px, truncated by integer
        // division.
        int height = container.getHeight();
        //the scan line only passes through part of the container
        int scanLength = height * 2 / 3;
        if (anim != null) {
            anim.cancel();
        }
        anim = ObjectAnimator.ofFloat(scanLine, "translationY", 0.0f, scanLength).setDuration(3000);
        // Each 3000 ms pass repeats forever, starting again from the top.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    /**
     * hide the scan line
     */
    public void stopScan() {
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
        scanLine.clearAnimation();
        scanLine.setVisibility(View.GONE);
    }
}
