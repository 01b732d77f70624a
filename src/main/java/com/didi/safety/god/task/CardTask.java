/*
 * Takes one card's photo: activating shows the card's requests screen; closing it starts the
 * capture; a detected card is shown as a thumbnail (tap to zoom) and uploaded, and the upload's
 * answer completes the task. A capture that finds no card in time, or a failed upload, shows the
 * error screen, whose button detects the card again (reset).
 */
package com.didi.safety.god.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.god.R;
import com.didi.safety.god.http.Card;
import com.didi.safety.god.http.SafetyHttp;
import com.didi.safety.god.http.SafetyResponse;
import com.didi.safety.god.http.UploadResponseData;
import com.didi.safety.god.ui.CaptureActivity;
import com.didi.safety.god.ui.CardDetectionActivity;
import com.didi.safety.god.ui.ImageDetector;
import com.didi.safety.god.ui.LoadingDialog;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.Map;

/**
 * Serves both as the chain's task and as the capture's listener: CaptureActivity calls
 * onDetectionResult or onDetectionDelayed back on this object.
 */
public class CardTask extends DetectionTask implements ImageDetector.DetectionListener {
    private final CardDetectionActivity activity;
    private final View cardsView;
    private final View tipView;
    private final Map<String, Object> taskParams;
    private final Card card;
    private CaptureActivity capture;
    /**
     * True from startCapture until a result or a timeout; onResume restarts the camera only when
     * it is set, so a task paused on its requests screen stays there.
     */
    private boolean capturing;

    public CardTask(CardDetectionActivity activity, View cardsView, View tipView, Map<String, Object> taskParams, Card card) {
        super(card.getCardName());
        this.activity = activity;
        this.cardsView = cardsView;
        this.tipView = tipView;
        this.taskParams = taskParams;
        this.card = card;
    }

    @Override
    protected void onStart() {
        // Cleared so a re-activated task waits on the requests screen. The activity's currentCard
        // and detectionTask are pointed at this task, so the screen knows which task to drive.
        capturing = false;
        activity.currentCard = card;
        activity.detectionTask = this;
        ((TextView) tipView).setText(card.getHintWriting());
        activity.showRequests(card);
    }

    /** The requests screen is closed: detect the card. */
    public void startCapture() {
        // Ignored while paused or stopped, and it returns before capturing is set, so a late close
        // of the requests screen leaves nothing to resume.
        if (stopped || paused) {
            return;
        }
        capturing = true;
        // Any earlier capture is stopped first, so a reset or a resume never leaves a second
        // camera thread running; at most one CaptureActivity exists per task.
        stopCapture();
        capture = new CaptureActivity(activity, activity.cameraView, card.getCardName(), this);
        capture.start();
    }

    private void stopCapture() {
        if (capture != null) {
            capture.stop();
            capture = null;
        }
    }

    @Override
    protected void onPause() {
        // Stops the camera but keeps capturing true, so resume starts a fresh capture.
        stopCapture();
    }

    @Override
    protected void onResume() {
        if (capturing) {
            startCapture();
        }
    }

    @Override
    protected void onStop() {
        stopCapture();
    }

    @Override
    protected void onReset() {
        // Task.reset has already cleared paused and stopped, so startCapture passes its guard and
        // detects again without the requests screen.
        startCapture();
    }

    @Override
    public void onDetectionResult(byte[] image, String info, Rect region, String label,
                                  ImageDetector.DetectionResult result, boolean fromAlbum,
                                  int previewWidth, int previewHeight) {
        // Stopping on the first result quits the worker thread and drops pending main-thread
        // runnables, so no second result or timeout follows.
        stopCapture();
        capturing = false;
        // Decoded only for the thumbnail; the upload sends the original bytes. The final bitmap is
        // what the zoom click shows.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        ImageView thumbnail = cardsView.findViewById(R.id.card_thumbnail);
        thumbnail.setImageBitmap(bitmap);
        thumbnail.setOnClickListener(v -> activity.showZoomImage(bitmap));
        upload(image);
    }

    @Override
    public void onDetectionDelayed(String label) {
        stopCapture();
        capturing = false;
        // A timeout shows the error with the card's title; its button resets this task.
        activity.showError(activity.getString(R.string.safety_god_detection_timeout, card.getTitle()));
    }

    private void upload(byte[] image) {
        // Shown before the request and dismissed in both callbacks; dismissAllowingStateLoss
        // avoids an exception if the activity has already saved its state.
        final LoadingDialog loading = new LoadingDialog();
        loading.show(activity.getSupportFragmentManager(), "upload");
        // NO_WRAP gives one line with no inserted line breaks.
        SafetyHttp.service(activity).upload(String.valueOf(taskParams.get("keeperId")), card.getCardName(),
                card.getCollectType(), Base64.encodeToString(image, Base64.NO_WRAP),
                new RpcService.RpcCallback<SafetyResponse<UploadResponseData>>() {
                    @Override
                    public void onSuccess(SafetyResponse<UploadResponseData> response) {
                        loading.dismissAllowingStateLoss();
                        UploadResponseData data = response != null ? response.getData() : null;
                        // The dialog is dismissed before this check, so a task stopped during the
                        // upload still clears it but changes no screen.
                        if (stopped) {
                            return;
                        }
                        // Only SUCCESS completes. A null response or data, QUIT (100002) and FAIL
                        // all show the same request error.
                        if (data != null && SafetyHttp.getAction(data.apiCode) == SafetyHttp.HttpAction.SUCCESS) {
                            activity.onCardDone(card, data.url);
                            // complete runs onComplete and then removes the task and tells the
                            // finish listener.
                            complete();
                        } else {
                            activity.showError(activity.getString(R.string.safety_api_request_timeout));
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        loading.dismissAllowingStateLoss();
                        if (!stopped) {
                            activity.showError(activity.getString(R.string.safety_api_request_timeout));
                        }
                    }
                });
    }

    @Override
    protected void onComplete() {
        // Only the task marked last tells the activity; this runs before the finish listener is
        // called.
        if (last) {
            activity.onAllTasksDone();
        }
    }
}
