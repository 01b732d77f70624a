/*
 * Receives pushed broadcast orders. It parses JSON into BroadOrder, runs the order through a
 * five-filter chain and, once the order is delivered, either posts it through OrderPoster or shows
 * it with BroadOrderManager. Both onShow and QueryTask clear the static
 * FeatureSwitchFilter.enabled flag and post a 15-second ResetFlagTask that sets it again;
 * markQueryDone ends that window early. A single reusable QueryTask is delayed on the main thread
 * by addQueryTask and cancelled when a removal id falls inside its oid list. pendingQueryId lets a
 * removal that arrives before the add suppress that add once.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.BroadOrderManager;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.GrabOrderRequest;
import com.peltelin.driver.broadorder.orderpage.pojo.BroadOrderModel;
import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.BroadOrderCallback;
import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.MessageListener;
import com.peltelin.driver.broadorder.dispatch.filter.CarStatusFilter;
import com.peltelin.driver.broadorder.dispatch.filter.FeatureSwitchFilter;
import com.peltelin.driver.broadorder.dispatch.filter.GrabIntervalFilter;
import com.peltelin.driver.broadorder.push.filter.ModelCheck;
import com.peltelin.driver.broadorder.dispatch.filter.OrderContextFilter;
import com.peltelin.driver.broadorder.dispatch.core.OrderDispatcher;
import com.peltelin.driver.broadorder.dispatch.core.PendingOrderStore;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.sdk.app.OrderFlowProxy;
import com.peltelin.driver.sdk.task.TaskScheduler;
import com.peltelin.driver.sdk.util.DeviceUtils;
import com.peltelin.driver.sdk.util.ScreenWakeLockManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.HandlerUtils;

import org.json.JSONObject;

class PushOrderReceiver implements OrderPushContract.BroadOrderCallback, MessageListener {

    /**
     * Filters are added in order: feature switch, model, car status, order state, grab interval.
     */
    FilterRegistry filterChain = new FilterRegistry();
    private QueryTask queryTask = new QueryTask();
    private Runnable timeoutTask = new ResetFlagTask(this);
    private static final int QUERY_TIMEOUT_MS = 1000 * 2;
    /**
     * Id from the most recent removePendingQuery; addQueryTask consumes it, and it covers only the
     * next add.
     */
    private String pendingQueryId;

    public PushOrderReceiver() {
        filterChain.addFilter(new FeatureSwitchFilter());
        filterChain.addFilter(new ModelCheck());
        filterChain.addFilter(new CarStatusFilter());
        filterChain.addFilter(new OrderContextFilter());
        filterChain.addFilter(new GrabIntervalFilter());
        // Registers as a listener with OrderPoster during construction, so each new receiver adds
        // another registration.
        OrderDispatcher.getInstance().addObserver(this);
    }

    @Override
    public BroadOrder parse(JSONObject jsonObject) {
        // A null payload yields null without calling the parser.
        return jsonObject == null ? null : BroadOrderParser.parseOrder(jsonObject);
    }

    @Override
    public boolean accept(BroadOrder broadOrder) {
        return filterChain.isFilterOrder(broadOrder);
    }

    @Override
    public void onShow(BroadOrder order) {
        if (order == null) {
            return;
        }

        LoggerFacade.getInstance().info("PushReceiveOrderProImpl-pullNewOrder");
        PendingOrderStore.getInstance().setCurrentOrder(order);
        // Clears the flag before the grab request. The 15-second ResetFlagTask restores it if
        // markQueryDone is not called first, and removing the task before posting keeps only one
        // pending reset.
        FeatureSwitchFilter.enabled = false;
        HandlerUtils.removeCallbacks(timeoutTask);
        HandlerUtils.postDelayed(timeoutTask, 15000L);

        GrabOrderRequest grabOrderRequest = new GrabOrderRequest();
        grabOrderRequest.pullOrder(order.mPushToken, BroadOrderParser.joinOrderIds(order), order.mPullType, order.mIsZhipaiOrder, new PullOrderCallback(this, order));

    }


    final void onQueryResult(BroadOrder oldOrder, BroadOrderModel model) {

        // Errno 0 and 15011 are the only codes that continue; every other code drops the result
        // silently.
        if (model.getErrno() != 15011 && model.getErrno() != 0) {
            return;
        }

        BroadOrder remoteOrder = model.mBroadOrder;
        if (remoteOrder == null || oldOrder == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The dialog card is shown only for orders whose dispatch flag is exactly 1, taken from
        // the locally held order rather than the remote one.
        boolean dialogCard = oldOrder.mIsZhipaiOrder == 1;

        bundle.putDouble("params_from_lat", remoteOrder.mFromLat);
        bundle.putDouble("params_from_lng", remoteOrder.mFromLng);
        bundle.putBoolean("show_dialog_card", dialogCard);
        bundle.putString("params_tts", model.mBroadOrder.mPlayTxt);
        bundle.putInt("params_order_type", model.mBroadOrder.mType);
        // The remote order's oid and pickup coordinates open the page, while the TTS text and type
        // come from the same remote order.
        OrderFlowProxy.getInstance().replacePage(remoteOrder.mOid, bundle);
    }

    private void logDisplayOrder(Object object) {
        if (object instanceof BroadOrder) {
            BroadOrder broadOrder = (BroadOrder) object;
            StringBuilder log = new StringBuilder();
            // Logs the incoming skip flag and oid beside the oid held in PendingOrderStore, or
            // "null" when that store is empty.
            log.append("PushReceiveOrderProImpl-disPlayOrder").append("|").append("mSkipFlag =" + broadOrder.mSkipFlag)
                    .append("|").append("mTempOrder_oid =" + (PendingOrderStore.getInstance().getCurrentOrder() == null ? "null" : PendingOrderStore.getInstance().getCurrentOrder().mOid))
                    .append("|").append("order_oid =" + broadOrder.mOid).append("|");
            LoggerFacade.getInstance().info(log.toString());
        }
    }

    @Override
    public void onOrder(BroadOrder order) {
        if (order == null) {
            return;
        }

        logDisplayOrder(order);
        LoggerFacade.getInstance().info("PushReceiveOrderProImpl-MemorySize:" + DeviceUtils.getMemorySize()
                + "; " + "AvailMemory:" + DeviceUtils.getAvailMemory());

        TaskScheduler.getInstance().execute(new EnvironmentLogTask(this));

        // The keyguard is lifted and a wake lock taken before display, so the order can appear on
        // a screen that is off.
        ScreenWakeLockManager.getInstance().disableKeyguardIfScreenOff();
        ScreenWakeLockManager.getInstance().acquireWakeLock(16);
        if (order instanceof BroadOrder) {
            // A skip flag of 1 sends the order back through OrderPoster instead of showing it; any
            // other value shows it with TTS.
            if (((BroadOrder) order).mSkipFlag == 1) {
                OrderDispatcher.getInstance().submitOrder(order);
            } else {
                jumpBroadActivity(order);
            }
        }
    }

    private void jumpBroadActivity(Object object) {
        LoggerFacade.getInstance().info("PushReceiveOrderProImpl-jumpBroadActivity");
        if (object instanceof BroadOrder) {
            BroadOrderManager.getInstance().show((BroadOrder) object);
        } else {
            // Any object that is not a BroadOrder is cast to NBaseResponse, which throws
            // ClassCastException for other types.
            BroadOrderManager.getInstance().show((NBaseResponse) object);
        }
    }


    @Override
    public void removePendingQuery(String orderId) {
        // The id is always recorded, even when no queued query matches. The next addQueryTask call
        // can then compare against it.
        pendingQueryId = orderId;
        Log.d("jdoe", "remove query task time=" + TimeUtils.getServerTimeMillis());
        // Matches by substring of oidList, so the id "12" would also cancel a list containing
        // "123".
        if (queryTask != null && !TextUtils.isEmpty(queryTask.oidList) && queryTask.oidList.contains(orderId)) {
            HandlerUtils.removeCallbacks(queryTask);
            markQueryDone();
        }
    }


    /**
     * Sets the flag again right away and drops the pending 15-second reset.
     */
    final void markQueryDone() {
        FeatureSwitchFilter.enabled = true;
        HandlerUtils.removeCallbacks(timeoutTask);
    }

    /**
     * One instance is reused for every query, with its fields overwritten by addQueryTask while it
     * is not queued.
     */
    class QueryTask implements Runnable {
        final PushOrderReceiver owner = PushOrderReceiver.this;
        public String oidList;
        public String oids;
        public int pullType;

        private QueryTask() {
        }

        @Override
        public void run() {
            FeatureSwitchFilter.enabled = false;
            HandlerUtils.removeCallbacks(timeoutTask);
            // When logged out, the flag stays cleared with no reset posted, so it remains false
            // until other code sets it.
            if (!DriverLoginHelper.getInstance().isLoggedIn()) {
                return;
            }
            HandlerUtils.postDelayed(timeoutTask, 15000L);
            new GrabOrderRequest().queryStriveStatus(new OrderQueryCallback(this), oidList, oids, pullType);
        }
    }

    final void addQueryTask(String oidList, String oids, int delay, int pullType) {
        // Reads and clears the recorded removal id. For example, removePendingQuery("a") followed
        // by addQueryTask("a", …) skips that add, and a second addQueryTask("a", …) proceeds.
        String removePushToken = pendingQueryId;
        pendingQueryId = null;
        if (removePushToken != null && StringUtils.isEqual(oidList, removePushToken)) {
            return;
        }
        Log.d("jdoe", "add query task time=" + TimeUtils.getServerTimeMillis());
        // Removing before overwriting the fields keeps an already-queued run from picking up
        // half-updated values and prevents two queued copies.
        HandlerUtils.removeCallbacks(queryTask);
        queryTask.oidList = oidList;
        queryTask.oids = oids;
        queryTask.pullType = pullType;
        HandlerUtils.postDelayed(queryTask, delay);
    }

    final boolean hasPendingOrder() {
        return PendingOrderStore.getInstance().getCurrentOrder() != null;
    }

    @Override
    public void onMessage(String orderId) {
        // Empty ids are ignored so they never overwrite pendingQueryId.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        removePendingQuery(orderId);
    }
}
