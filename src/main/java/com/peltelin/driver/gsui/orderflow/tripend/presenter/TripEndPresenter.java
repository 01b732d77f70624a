/*
 * Holds the trip-end page's state and drives its top-level rendering for one TripEndActivity. The
 * constructor registers itself on the activity. The activity then calls setSupportScene and
 * initParams, which stores the order id and tag, shows a loading view and starts a
 * TripDetailApi request with a TripDetailCallback. showContent renders the title, then the body for
 * the current scene, and then speaks the detail's tts_txt if there is one. The final TripEndData
 * instance is the same object handed to the request callback and to showBody, so both see any
 * change made to it.
 */
package com.peltelin.driver.gsui.orderflow.tripend.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndTextFormatter;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.common.net.chengjimxylmexph.TripDetailApi;
import com.peltelin.driver.orderflow.tripend.data.TripEndData;
import com.peltelin.driver.sdk.util.StringUtils;

public class TripEndPresenter implements TripEndContract.TripEndModel {

    TripEndActivity activity;
    private final TripEndData detail = new TripEndData();
    /**
     * Current page scene, from 1 to 5. It starts at 4, which showBody renders as the carpool page,
     * until setSupportScene accepts another value.
     */
    int supportScene = 4;
    /**
     * Title text built by getPayText. Once it is non-empty it never changes for the life of this
     * presenter.
     */
    private String cachedSummary;
    private int lastScene = 4;

    public TripEndPresenter(TripEndActivity activity) {
        this.activity = activity;
        this.activity.setPresenter(this);
    }

    private View.OnClickListener createCloseListener() {
        return new EmptyClickListener(this);
    }

    /**
     * 按当前场景展示页面主体。
     */
    private void bindBody() {
        activity.showBody(getSupportScene(), detail);
    }

    @Override
    public void submit(int end, String tripEndShowScene) {
        activity.showOverlay();
        final TripEndData tripEndData = getTripEndData();
        // The third argument is an empty string only when tripEndShowScene equals IS_FINAL, and
        // "1" otherwise, including when it is null. The fourth is true only for scene 3; for
        // example, end 3 with any other show scene sends ("1", true).
        new TripDetailApi().getOrderFinalDetail(
                tripEndData.getSource(),
                tripEndData.getSourceTag(),
                TripEndActivity.IS_FINAL.equals(tripEndShowScene) ? "" : "1",
                end == 3,
                new TripDetailCallback(this, tripEndData));
    }

    @Override
    public boolean setSupportScene(int scene) {
        // Only scenes 1 to 5 are accepted. Each accepted value is written to both supportScene and
        // lastScene, so the two always match after a successful call. Any other value, such as the
        // 0 the activity reads from a missing extra, is logged, changes nothing and returns false.
        switch (scene) {
            case 1:
                supportScene = 1;
                lastScene = supportScene;
                return true;
            case 2:
                supportScene = 2;
                lastScene = supportScene;
                return true;
            case 3:
                supportScene = 3;
                lastScene = supportScene;
                return true;
            case 4:
                supportScene = 4;
                lastScene = supportScene;
                return true;
            case 5:
                supportScene = 5;
                lastScene = supportScene;
                return true;

            default:
                LoggerFacade.getInstance().info("TripEndPresenter [setSupportScene] unknown " + scene);
                return false;
        }

    }

    @Override
    public int getSupportScene() {
        return supportScene;
    }

    @Override
    public String getPayText() {
        // Formatting runs only while the cache is empty, so the scene in effect at the first call
        // fixes the title. If the formatter returns an empty string, it runs again on the next
        // call.
        if (StringUtils.isEmpty(cachedSummary)) {
            TripEndTextFormatter formatter = new TripEndTextFormatter();
            cachedSummary = formatter.formatTitle(activity, detail.getPageTitle(), getSupportScene());
        }
        return cachedSummary;
    }

    @Override
    public int getLastScene() {
        return lastScene;
    }

    @Override
    public void initParams(String oid, String tagId, int scene, String showScene) {
        detail.setSource(oid);
        detail.setSourceTag(tagId);
        submit(scene, showScene);
    }

    @Override
    public boolean isPaid() {
        TripEndTextFormatter formatter = new TripEndTextFormatter();
        // Decided from lastScene, which always equals supportScene after a successful
        // setSupportScene.
        return formatter.isAvailable(lastScene);
    }

    @Override
    public @NonNull
    TripEndData getTripEndData() {
        return detail;
    }

    @Override
    public void refresh() {

    }

    final void showContent() {
        // The title is bound before the body. Speech starts only when the fetched detail exists
        // and carries a non-empty tts_txt.
        bindTitle();
        bindBody();
        if (getTripEndData().getDetail() != null) {
            if (!StringUtils.isEmpty(getTripEndData().getDetail().tts_txt)) {
                final String toSpeak = getTripEndData().getDetail().tts_txt;
                TtsApiProxy.getInstance().speak(toSpeak);
            }
        }
    }

    private void bindTitle() {
        activity.setTitle(getPayText(), createBackListener(), createCloseListener());
    }

    private View.OnClickListener createBackListener() {
        TripEndTextFormatter formatter = new TripEndTextFormatter();
        // Returns null when the formatter hides the back control for lastScene, so the title bar
        // gets no listener for that slot.
        return formatter.isDetailMode(lastScene) ? new CloseClickListener(this) : null;
    }

}
