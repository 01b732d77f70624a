package com.didi.zxing.barcodescanner;

/**
 * Notifications for work in progress
 */
public interface ProgressListener {
    /**
     * @param progress the current progress
     */
    void onProgress(int progress);
}
