/*
 * One capture of a card inside the detection screen (its host activity): it opens the camera,
 * records the capture, and runs a DetectionWorker whose runnables tell the detection listener on
 * the main thread. With no camera it shows a failure and finishes the host.
 */
package com.didi.safety.god.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.didi.safety.god.config.SafetyConfigManager;
import com.didi.safety.god.util.SafetyLog;
import com.didi.sec.algo.AlgoResult;
import com.didichuxing.dfbasesdk.camera.CameraView;
import com.didichuxing.dfbasesdk.camera.MediaHelper;

import java.io.File;

public class CaptureActivity {
    final Activity hostActivity;
    final Context context;
    final CameraView cameraView;
    final ImageDetector.DetectionListener detectionListener;
    final String cardLabel;
    final MediaHelper mediaHelper = new MediaHelper();
    DetectionWorker detector;
    volatile boolean resultReady;
    volatile boolean systemRecordDone;
    volatile boolean isRecording;
    byte[] capturedImage;
    String capturedInfo;
    Rect captureRegion;
    int previewWidth;
    int previewHeight;
    private final Handler main = new Handler(Looper.getMainLooper());
    private HandlerThread thread;
    private volatile boolean stopped;

    public CaptureActivity(Activity hostActivity, CameraView cameraView, String cardLabel,
                           ImageDetector.DetectionListener listener) {
        this.hostActivity = hostActivity;
        this.context = hostActivity;
        this.cameraView = cameraView;
        this.cardLabel = cardLabel;
        this.detectionListener = listener;
    }

    public void start() {
        if (!cameraView.isAvailable()) {
            post(new CaptureFailedRunnable(this));
            return;
        }
        previewWidth = cameraView.getPreviewWidth();
        previewHeight = cameraView.getPreviewHeight();
        thread = new HandlerThread("card-detection");
        thread.start();
        detector = new DetectionWorker(this, thread.getLooper(), SafetyConfigManager.getInstance().getConfig());
        detector.handler.post(new RecordingTask(this, new File(context.getCacheDir(), cardLabel + ".mp4")));
        detector.continueDetection();
    }

    public void stop() {
        stopped = true;
        main.removeCallbacksAndMessages(null);
        if (thread != null) {
            thread.quit();
        }
    }

    /** Runs the task on the main thread unless the capture has stopped by then. */
    void post(final Runnable task) {
        main.post(() -> {
            if (!stopped) {
                task.run();
            }
        });
    }

    void savePicInfo(AlgoResult result, byte[] jpeg) {
        capturedImage = jpeg;
        capturedInfo = "score=" + result.score;
        captureRegion = new Rect(0, 0, previewWidth, previewHeight);
    }

    void onRecordStarted() {
        SafetyLog.d("record started, card===" + cardLabel);
    }

    void finishDelayed(long delayMillis) {
        main.postDelayed(new FinishActivityRunnable(this), delayMillis);
    }
}
