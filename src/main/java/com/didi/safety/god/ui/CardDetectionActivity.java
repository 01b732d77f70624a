/*
 * The card capture screen a page opens through openCardOcr. It asks the capture server for the
 * init config of the keeper and cards it was started with; InitResponseCallback turns the answer
 * into one CardTask per card in taskChain. Each task shows its requests, captures from the camera
 * and uploads; when the last is done the page gets code 100000 and the uploaded cards. Back asks
 * whether to quit; quitting goes through the feedback dialog and answers the page with code 100001.
 * Closing without a result (a camera failure, a failed init) answers 100003.
 */
package com.didi.safety.god.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.god.R;
import com.didi.safety.god.config.SafetyConfigManager;
import com.didi.safety.god.http.Card;
import com.didi.safety.god.http.SafetyHttp;
import com.didi.safety.god.task.RestartDetectionEvent;
import com.didi.safety.god.task.RestartFromBeginningEvent;
import com.didi.safety.god.task.Task;
import com.didi.safety.god.ui.dialog.NormalDialog;
import com.didi.safety.god.util.FragmentUtils;
import com.didi.sdk.view.dialog.LoadingDialog;
import com.didichuxing.dfbasesdk.camera.CameraView;
import com.didichuxing.dfbasesdk.utils.BusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CardDetectionActivity extends FragmentActivity implements CaptureListener {
    public static final String EXTRA_KEEPER_ID = "keeperId";
    public static final String EXTRA_CARDS = "cards";
    public static final int RESULT_DONE = 100000;
    public static final int RESULT_QUIT = 100001;
    /** The answer of a screen that closes without a result, as when the camera fails. */
    public static final int RESULT_FAIL = 100003;

    final FeedbackDialogController feedbackController = new FeedbackDialogController(this);
    final TaskChain taskChain = new TaskChain();
    final Map<String, Object> taskParams = new HashMap<>();
    Card[] cards;
    public Card currentCard;
    public Task detectionTask;
    public CameraView cameraView;
    private final JSONArray results = new JSONArray();
    private NormalDialog quitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safety_god_card_detection_layout);
        cameraView = new CameraView(this);
        ((ViewGroup) findViewById(R.id.camera_container)).addView(cameraView);
        String keeperId = getIntent().getStringExtra(EXTRA_KEEPER_ID);
        taskParams.put(EXTRA_KEEPER_ID, keeperId);
        BusUtils.register(this);

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "INITCONFIG");
        SafetyHttp.service(this).initConfig(keeperId, getIntent().getStringExtra(EXTRA_CARDS),
                new InitResponseCallback(this, params, System.currentTimeMillis(), loadingDialog,
                        findViewById(R.id.cards_view), findViewById(R.id.tip_view)));
    }

    void startTasks() {
        taskChain.start();
    }

    public void showRequests(Card card) {
        FragmentUtils.addFragment(this, R.id.fragment_container, CaptureRequestsFragment.newInstance(
                card.getPreUrl(), card.getTitle(), TextUtils.isEmpty(card.getRequests()) ? "" : card.getRequests(), 0));
    }

    public void showError(String msg) {
        FragmentUtils.addFragment(this, R.id.fragment_container, DetectionErrorFragment.newInstance(msg));
    }

    public void showZoomImage(Bitmap bitmap) {
        ZoomImageFragment fragment = ZoomImageFragment.newInstance();
        fragment.setBitmap(bitmap);
        FragmentUtils.addFragment(this, R.id.fragment_container, fragment);
    }

    @Override
    public void onFragmentReady() {
    }

    /** The requests screen is gone: the current card's capture starts. */
    @Override
    public void onViewDestroyed() {
        if (!isFinishing() && detectionTask instanceof com.didi.safety.god.task.CardTask) {
            ((com.didi.safety.god.task.CardTask) detectionTask).startCapture();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestartDetection(RestartDetectionEvent event) {
        taskChain.resetCurrent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestartFromBeginning(RestartFromBeginningEvent event) {
        taskChain.onTaskStart();
    }

    public void onCardDone(Card card, String url) {
        try {
            results.put(new JSONObject().put("cardName", card.getCardName())
                    .put("collectType", card.getCollectType()).put("url", url));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onAllTasksDone() {
        answer(RESULT_DONE);
    }

    @Override
    public void onBackPressed() {
        if (!taskChain.isStarted()) {
            super.onBackPressed();
            return;
        }
        taskChain.pauseCurrent();
        quitDialog = new NormalDialog(this);
        quitDialog.setOnClickListener(new QuitDialogClickListener(this, quitDialog));
        quitDialog.show();
    }

    void resumeDetection() {
        quitDialog.dismiss();
        taskChain.resumeCurrent();
    }

    void quitDetection() {
        taskChain.stopCurrent();
        feedbackController.setCollectType(currentCard != null ? currentCard.getCollectType() : "");
    }

    void onFeedbackDone() {
        answer(RESULT_QUIT);
    }

    private void answer(int code) {
        try {
            SafetyConfigManager.getInstance().onResult(new JSONObject().put("code", code).put("cards", results));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SafetyConfigManager.getInstance().release();
        finish();
    }

    /** Closing without a result answers the page with RESULT_FAIL; after a result it is dropped. */
    @Override
    public void finish() {
        SafetyConfigManager.getInstance().onResult(new JSONObject(Collections.singletonMap("code", RESULT_FAIL)));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        BusUtils.unregister(this);
        taskChain.releaseAll();
        super.onDestroy();
    }
}
