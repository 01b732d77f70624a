/*
 * Process-wide singleton that presents an incoming broadcast order to the driver. Each show
 * overload records the shown state: a grab-state code, whether the screen was locked and the
 * dispatch flag. It then clears alerts and either speaks the order through TTS or opens the
 * order-serving page with a bundle of new-order parameters. The NBaseResponse overload only
 * prepares the page and sends a local broadcast on GRAB_RESULT_ACTION. All state lives in this one
 * instance, and its fields are written without synchronization.
 */
package com.peltelin.driver.broadorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask.PlayData;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.StriveResultHolder;
import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.AppEventProxy;
import com.peltelin.driver.sdk.util.DeviceUtils;
import com.peltelin.driver.tnet.NBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 广播抢单功能入口
 */
public final class BroadOrderManager {

    /**
     * Action of the local broadcast sent by show(NBaseResponse); receivers register on this
     * string.
     */
    public static final String GRAB_RESULT_ACTION = "action_grab_order_result";

    /**
     * Set to 1 when an order is shown with TTS and to 2 when it is opened through a push token.
     */
    private int grabState;

    public static final BroadOrderManager getInstance() {
        return InstanceHolder.instance;
    }

    private BroadOrderManager() {
    }

    /**
     * Elapsed-realtime millis of the last show while the screen was unlocked; 0 means not set.
     */
    private long lastPushTime;

    /**
     * Clears the push timestamp back to 0; a call when it is already 0 leaves it unchanged.
     */
    public void resetTimer() {
        if (lastPushTime > 0) {
            lastPushTime = 0;
        }
    }

    private boolean isBusy;
    private int zhipaiFlag;

    /**
     * <p/>
     * 显示广播单并播报
     */
    public void show(BroadOrder broadOrder) {
        StriveResultHolder.setPendingObject(broadOrder);

        grabState = 1;
        // A locked screen counts as busy, and a busy show leaves lastPushTime unchanged.
        isBusy = DeviceUtils.isScreenLocked(null);
        // Copies the dispatch flag from the order; -1 marks a null order.
        zhipaiFlag = broadOrder == null ? -1 : broadOrder.mIsZhipaiOrder;
        if (!isBusy) {
            lastPushTime = SystemClock.elapsedRealtime();
        }

        DeviceUtils.clearAlerts();

        if (broadOrder != null) {
            // The task id returned by TTS is stored on the order at priority 3. A null order is
            // not spoken, yet the order-shown event below still fires.
            broadOrder.mPlayTaskId = TtsApiProxy.getInstance().speak(buildPlayData(broadOrder), 3, null);
        }

        AppEventProxy.getInstance().onEvent();
    }

    /**
     * <p/>
     * 带推送 token 打开新单页
     *
     * @param broadOrder
     */
    public void show(BroadOrder broadOrder, String pushToken) {
        // Without an order there is no oid to open, so nothing is recorded.
        if (broadOrder == null) {
            return;
        }

        grabState = 2;
        isBusy = DeviceUtils.isScreenLocked(null);
        // The token path never carries a dispatch flag, so it is always reset to -1.
        zhipaiFlag = -1;
        if (!isBusy) {
            lastPushTime = SystemClock.elapsedRealtime();
        }

        DeviceUtils.clearAlerts();

        // Plays only the short tip sound at priority 4, not the order text as the other overload
        // does.
        TtsApiProxy.getInstance().speak(Integer.valueOf(R.raw.driver_sdk_order_short_tip), 4);
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_dialog_card", true);
        bundle.putBoolean("params_gopick_new_order", true);
        bundle.putString("push_token", pushToken);
        bundle.putString("params_oids", BroadOrderParser.joinOrderIds(broadOrder));
        bundle.putInt("pull_type", BroadOrderConstants.PULL_TYPE_PUSH_NORMAL_ORDER);

        // The order id goes in as "params_oid", and the bundle above is nested under
        // "new_order_params_needed" for the BROAD_ORDER scene.
        OrderServingManager.loadOrderDetail(new Intent()
                        .putExtra("params_oid", broadOrder.mOid)
                        .putExtra("new_order_params_needed", bundle),
                null,
                FlowServingOrderUtils.OrderDetailScene.BROAD_ORDER);
    }

    public void show(NBaseResponse broadOrder) {
        StriveResultHolder.setPendingObject(broadOrder);

        // Uses the application context, so the broadcast does not depend on any activity being
        // alive.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getApplication()
                .getApplicationContext()).sendBroadcast(new Intent(GRAB_RESULT_ACTION));
    }

    /**
     * Always starts with the short tip sound. A non-null order adds its mPlayTxt as a second item,
     * so the list has one item for null and two otherwise.
     */
    private static List<PlayData> buildPlayData(BroadOrder order) {
        List<PlayData> list = new ArrayList<>();
        list.add(new PlayData(R.raw.driver_sdk_order_short_tip));

        if (order == null) {
            return list;
        }

        list.add(new PlayData(order.mPlayTxt));

        return list;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, with the JVM's
     * class-init locking.
     */
    private static final class InstanceHolder {
        static final BroadOrderManager instance = new BroadOrderManager();
    }
}
