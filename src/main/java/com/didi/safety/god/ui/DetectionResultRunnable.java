/*
 * Runs after a detection pass and decides what happens next, checking in a fixed order: a ready
 * result, then a finished system recording, then the auto-success config, and otherwise detection
 * continues. The first two cases clear their flag after delivering, so each result is reported
 * once. Every delivered result is SUCCESS with the preview size attached.
 */
package com.didi.safety.god.ui;

import com.didi.safety.god.manager.GodManager;
import com.didi.safety.god.util.ImageUtils;
import com.didi.safety.god.util.LogUtils;
import com.didi.sec.algo.AlgoResult;

class DetectionResultRunnable implements Runnable {
    final CaptureActivity captureActivity;

    DetectionResultRunnable(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void run() {
        // A ready result wins over every other case and ends the run here.
        if (captureActivity.resultReady) {
            if (captureActivity.detectionListener != null) {
                captureActivity.detectionListener.onDetectionResult(captureActivity.capturedImage, captureActivity.capturedInfo,
                        captureActivity.captureRegion, captureActivity.cardLabel, ImageDetector.DetectionResult.SUCCESS, false,
                        captureActivity.previewWidth, captureActivity.previewHeight);
            }
            captureActivity.resultReady = false;
            return;
        }

        if (captureActivity.systemRecordDone) {
            // Nothing was captured before the recording ended, so the latest algorithm frame is
            // encoded to JPEG at preview size and saved as the picture.
            if (captureActivity.capturedImage == null) {
                AlgoResult curAlgoRes = captureActivity.detector.getLatestResult();
                byte[] fullImageJpeg = ImageUtils.encodeJpeg(curAlgoRes.frameData,
                        captureActivity.previewWidth, captureActivity.previewHeight);
                captureActivity.savePicInfo(curAlgoRes, fullImageJpeg);
                LogUtils.log("save pic info after system record done.");
            }
            if (captureActivity.detectionListener != null) {
                captureActivity.detectionListener.onDetectionResult(captureActivity.capturedImage, captureActivity.capturedInfo,
                        captureActivity.captureRegion, captureActivity.cardLabel, ImageDetector.DetectionResult.SUCCESS, false,
                        captureActivity.previewWidth, captureActivity.previewHeight);
            }
            captureActivity.systemRecordDone = false;
            return;
        }

        // With auto success on, the current capture is reported as a success without further
        // detection.
        if (GodManager.getInstance().getConfig().autoSuccess && captureActivity.detectionListener != null) {
            captureActivity.detectionListener.onDetectionResult(
                    captureActivity.capturedImage, captureActivity.capturedInfo,
                    captureActivity.captureRegion, captureActivity.cardLabel, ImageDetector.DetectionResult.SUCCESS,
                    false, captureActivity.previewWidth,
                    captureActivity.previewHeight);
            return;
        }
        // There is no result to report yet, so the detector is asked to carry on.
        captureActivity.detector.continueDetection();
    }
}
