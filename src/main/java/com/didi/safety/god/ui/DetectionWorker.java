/*
 * Runs the card detection on its own looper: each detection message takes the camera's current
 * frame to the detector. A frame with a card at the config's minimum score is saved as the
 * capture; with none found before the config's timeout the result is reported delayed; otherwise
 * the result runnable asks for the next frame.
 */
package com.didi.safety.god.ui;

import android.os.Looper;
import android.os.Message;

import com.didi.safety.god.config.SafetyConfigManager;
import com.didi.sec.algo.AlgoResult;
import com.didi.sec.algo.CardDetector;

class DetectionWorker {
    private static final long FRAME_INTERVAL = 100;

    final int detectMsgWhat = 1;
    final CaptureActivity owner;
    final DetectionHandler handler;
    private final SafetyConfigManager.Config config;
    private final long startTime = System.currentTimeMillis();
    private volatile AlgoResult latest;

    DetectionWorker(CaptureActivity owner, Looper looper, SafetyConfigManager.Config config) {
        this.owner = owner;
        this.config = config;
        this.handler = new DetectionHandler(this, looper);
    }

    AlgoResult getLatestResult() {
        return latest;
    }

    void continueDetection() {
        handler.sendEmptyMessageDelayed(detectMsgWhat, FRAME_INTERVAL);
    }

    void processMessage(Message msg) {
        AlgoResult result = CardDetector.detect(owner.cameraView.takePicture());
        latest = result;
        if (result.found && result.score >= config.minScore) {
            owner.savePicInfo(result, result.frameData);
            owner.resultReady = true;
            owner.post(new DetectionResultRunnable(owner));
        } else if (System.currentTimeMillis() - startTime > config.timeoutMillis) {
            owner.post(new DelayedResultRunnable(owner));
        } else {
            owner.post(new DetectionResultRunnable(owner));
        }
    }
}
