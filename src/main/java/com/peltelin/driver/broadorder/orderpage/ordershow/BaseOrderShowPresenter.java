/*
 * Shows incoming broadcast orders with a countdown, sends grab requests and routes each outcome
 * (success, failure, cancellation, timeout) to the view and to subclass hooks. notifyOrderEvent
 * dispatches on the event type. A BroadOrder goes through processReceiveOrder,
 * ActiveOrderChecker.tryShowOrder and showOrder, which sets orderModel and currentOrder together
 * and schedules RefreshTask. grabOrder sends a GrabOrderRequest with grabCallback, and later
 * StriveOrderResult or OrderCancelled events flow through the preHandle methods to the success and
 * failure handlers. The striveInProgress flag lets only the first result for a shown order act.
 * The re-posted grabTimeoutTask turns a missing answer into a failure once the time window and the
 * retry budget are spent.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.util.BroadOrderTimeStore;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.model.OrderCancelled;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.CountdownCallback;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.GrabOrderModel;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.GrabOrderRequest;
import com.peltelin.driver.broadorder.orderpage.grab.OrderShowTracker;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.mvp.PresenterGroup;
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask.PlayData;
import com.peltelin.driver.sdk.util.ActivityUtils;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.HandlerUtils;
import com.peltelin.driver.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base presenter for order show pages: shows incoming broadcast orders and handles grab results.
 */
public abstract class BaseOrderShowPresenter<V extends OrderShowView>
        extends PresenterGroup<V>
        implements OrderDisplay, OrderController {

    /**
     * Delay in milliseconds before RefreshTask runs after each order is shown; 10 * 1000 gives 10
     * 000 ms.
     */
    private static final int timeoutMillis = 10 * 1000;
    /**
     * First part of the grab window in isGrabTimeout; with the defaults the window ends at
     * showStartTime + 8000 + 6000 = showStartTime + 14 000 ms.
     */
    public static long strivePeriodMillis = 8 * 1000;
    /**
     * While isGrabTimeout stays true, the timeout task is re-posted with this delay, so it
     * re-checks about once per second.
     */
    private static final long retryDelayMillis = 1000L; ///< Delay used when retrying grab
    /**
     * Added to strivePeriodMillis to allow for the server's answer before a grab is treated as
     * failed.
     */
    public static long serverDelayMillis = 6 * 1000;
    /**
     * Retries still allowed after the time window has passed; isGrabTimeout compares with <=, so
     * counts 0 through 3 keep waiting.
     */
    public static int maxRetryCount = 3;

    /**
     * Set by the first result handled for the shown order (success, fail or cancel) so that later
     * duplicates skip the page change; showOrder and grabOrder clear it again.
     */
    private volatile boolean striveInProgress = false;

    /**
     * Always the order of orderModel once showOrder has run; read to choose between the grab and
     * accept failure texts.
     */
    protected BroadOrder currentOrder = null;
    protected GrabOrderModel orderModel = null;

    private RefreshTask refreshTask;

    /**
     * Start of the grab window read by isGrabTimeout; it is not assigned in this class.
     */
    long showStartTime;
    /**
     * Increased by every postGrabTimeout call; it decides the outcome only after the time window
     * has passed.
     */
    private int retryCount = 0;

    /**
     * One listener instance shared by every GrabOrderModel built here and by models restored in
     * processOrderShowFromCrash.
     */
    private CountdownCallback countdownCallback = new OrderCountdownListener(this);

    public BaseOrderShowPresenter(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Installed on the view in onCreate and removed in onDestroy.
     */
    private View.OnClickListener closeClickListener = new ManualGrabClickListener(BaseOrderShowPresenter.this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setClickListener(closeClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;

        // Detaches the listener so the view no longer calls back into a destroyed presenter.
        setClickListener(null);

        // A pending RefreshTask is dropped so it cannot bring the app forward after destruction.
        if (refreshTask != null) {
            HandlerUtils.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void notifyOrderEvent(Object event) {
        // A null event is ignored entirely, including the restore attempt below.
        if (event == null) {
            return;
        }

        // Every event other than a BroadOrder first lets processOrderShowFromCrash restore the
        // shown model when this presenter has none yet.
        boolean isInBroadOrderHome = event instanceof BroadOrder;
        if (!isInBroadOrderHome) {
            processOrderShowFromCrash();
        }

        if (isInBroadOrderHome) {
            // The tracker is reset before each new order is processed.
            OrderShowTracker.reset();
            processReceiveOrder((BroadOrder) event);
        } else if (event instanceof OrderCancelled) {
            OrderCancelled orderCancelled = (OrderCancelled) event;
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-OrderCancelled-OrderId:" + orderCancelled.mOrderId);
            // Cancellations only matter for the order the checker reports as active.
            if (ActiveOrderChecker.getInstance().isSameOrder(orderCancelled.mOrderId)) {
                preHandleOldPushStriveOrder(orderCancelled);
            }
        } else if (event instanceof StriveOrderResult) {
            StriveOrderResult striveOrderResult = (StriveOrderResult) event;
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-StriveOrderResult-OrderId:" + striveOrderResult.getOrderID());
            // The result must belong to the active order; STRIVED_ORDER and LATE_MISS also need
            // isStrivePermitted, while SUCCESS, OTHER and ORDER_CANCEL pass on the id check alone.
            // For example, a LATE_MISS for the active order is dropped while striving is not
            // permitted.
            if (ActiveOrderChecker.getInstance().isSameOrder(striveOrderResult.getOrderID())
                    && (striveOrderResult.getStriveOrderResultCode() != StriveOrderResult.StriveOrderResultCode.STRIVED_ORDER || ActiveOrderChecker.getInstance().isWaitPhaseOrEmpty())
                    && (striveOrderResult.getStriveOrderResultCode() != StriveOrderResult.StriveOrderResultCode.LATE_MISS || ActiveOrderChecker.getInstance().isWaitPhaseOrEmpty())) {
                preHandleStriveOrderResult(striveOrderResult);
            }
        }
    }

    /**
     * 处理收到的抢单事件
     */
    private void processReceiveOrder(BroadOrder broadOrder) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-processReceiveOrder");

        ((OrderShowView) mView).showStatus(getOrderKey(broadOrder));

        // A negative value means no forbid time was sent, so the config value is used, chosen by
        // mIsZhipaiOrder; for example -1 becomes the configured time, while 3 stays 3.
        broadOrder.mGrabForbidTime = resolveGrabForbidTime(broadOrder);
        // A model is always built; tryShowOrder compares it with the current one and decides
        // whether it replaces it.
        GrabOrderModel orderModel = new GrabOrderModel(broadOrder, countdownCallback);
        if (ActiveOrderChecker.getInstance().trySetOrder(orderModel, this.orderModel)) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-OrderShow  startNewTickCount()");
            // Only an accepted model starts its countdown and becomes this presenter's model.
            orderModel.startTickCount();
            showOrder(orderModel);
        }

        // showOrderInfo runs whether or not the order was accepted.
        showOrderInfo(broadOrder);
    }

    private int resolveGrabForbidTime(BroadOrder order) {
        if (order.mGrabForbidTime < 0) {
            return ConfigFacade.getInstance().getDispatchDelay(order.mIsZhipaiOrder);
        }
        return order.mGrabForbidTime;
    }

    /**
     * Does nothing when no order is shown; otherwise it hands the speech data to the current
     * model.
     */
    protected void notifyPlayData(ArrayList<PlayData> data) {
        if (orderModel != null) {
            orderModel.speak(data);
        }
    }

    /**
     * Does nothing when no order is shown; otherwise it overrides the countdown time of the
     * current model.
     */
    protected void notifyCountdown(int countdown) {
        if (orderModel != null) {
            orderModel.order.mTWait = countdown;
        }
    }

    /**
     * Runs only while this presenter has no model. It adopts the model the checker still holds,
     * rebinding it to countdownCallback, or finishes the activity when there is nothing to
     * display.
     */
    private void processOrderShowFromCrash() {
        if (orderModel == null) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-processOrderShowFromCrash");
            GrabOrderModel currentModel = ActiveOrderChecker.getInstance().getActiveModel();
            if (currentModel != null) {
                LoggerFacade.getInstance().info("BaseOrderShowPresenter-from crash resetStatus");
                currentModel.setCallback(countdownCallback);
                showOrder(currentModel);
            } else {
                LoggerFacade.getInstance().info("BaseOrderShowPresenter-finish");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * true takes the full onClose path; in both cases the checker's current order is cleared, so
     * with true it is cleared twice.
     */
    protected void goRejectPageOrClearOrder(boolean isNeedGoRejectPage) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-goRegeictPageOrClearOrder: " + isNeedGoRejectPage);
        if (isNeedGoRejectPage) {
            onClose();
        }
        ActiveOrderChecker.getInstance().clear();
    }

    private void setClickListener(View.OnClickListener listener) {
        ((OrderShowView) mView).setGrabClickListener(listener);
    }

    protected void setLoading(boolean loading) {
        ((OrderShowView) mView).setLoading(loading);
    }

    /**
     * Ignores a null model, the model already shown, and a model without an order, so repeated
     * calls for the same order change nothing.
     */
    private void showOrder(GrabOrderModel orderModel) {
        //Current Order is showing
        if (orderModel == null || (orderModel == this.orderModel) ||
                (orderModel.getOrder() == null)) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-showOrder Order is Showing");
            return;
        }

        // The flag is cleared before the loading check, so it is reset even when the new order is
        // then discarded.
        striveInProgress = false;

        //Grab Model is grabing ,Prevent repeat requests
        if (((OrderShowView) mView).isLoading()) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-grabing:" + currentOrder.mOid + "discard order:" + orderModel.getOrder().mOid);
            return;
        }

        //New Order is coming shouw count down Time
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-showOrder:" + orderModel.getOrder().mOid);
        // Model and order are switched together so that currentOrder always matches orderModel.
        this.orderModel = orderModel;
        currentOrder = this.orderModel.getOrder();
        ((OrderShowView) mView).showOrder(currentOrder);

        // Each newly shown order restarts the 10 s refresh timer.
        startRefreshTask();
    }

    /**
     * A manual close marks an unfinished model as closed before the page is dismissed.
     */
    public void onCloseButtonClick() {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-closeButtonClick dispose order manually");
        disposeOrder();
    }

    /**
     * Hides loading, cancels the countdown, clears the checker and then calls the subclass
     * onDismiss; orderModel itself is kept.
     */
    public void onClose() {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-onClose");
        ((OrderShowView) mView).hideLoading();
        if (orderModel != null) {
            orderModel.cancelCountdowns();
        }
        ActiveOrderChecker.getInstance().clear();
        onDismiss();
    }

    /**
     * An unfinished model is released and the checker cleared first; onClose then always runs.
     */
    private void onGrabSuccess() {
        if (orderModel != null && !orderModel.isExpired()) {
            orderModel.dispose();
            goRejectPageOrClearOrder(false);
        }
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-grabSuccess");
        onClose();
    }

    /**
     * Speaks only StriveOrderResult objects flagged as strive results, cancelling the countdown
     * first; a non-empty reason wins over the title, and 4 is passed to the TTS call as given.
     */
    private void speakStriveResult(NBaseResponse baseResponse) {
        if (baseResponse == null) {
            return;
        }

        if (baseResponse instanceof StriveOrderResult) {
            StriveOrderResult striveOrderResult = (StriveOrderResult) baseResponse;
            if (striveOrderResult.isStriveResult()) {
                if (orderModel != null) {
                    orderModel.cancelCountdowns();
                }
                String speakText;
                if (!TextUtils.isEmpty(striveOrderResult.getReason()))
                    speakText = striveOrderResult.getReason();
                else
                    speakText = striveOrderResult.getTitle();
                TtsApiProxy.getInstance().speak(speakText, 4);
            }
        }
    }

    /**
     * 是否可以执行抢单操作
     */
    private boolean isOrderStriveable(String orderID) {
        // 订单ID为空或者当前无订单在展示则无需抢单
        if (StringUtils.isEmpty(orderID)) {
            return false;
        }
        if (ActiveOrderChecker.getInstance().getActiveModel() == null) {
            return false;
        }
        // 抢单结果已在处理中
        return !striveInProgress;
    }

    /**
     * 构建抢单失败结果
     */
    private StriveOrderResult buildStriveFailResult() {
        Context context = DriverApplication.getAppContext();
        String title = context.getString(R.string.driver_sdk_grab_order_failure);
        if (currentOrder != null && (
                currentOrder.mGetOrderTextMode == 1 || (currentOrder.mGetOrderTextMode != 2 && currentOrder.mIsZhipaiOrder == 1))) {
            title = context.getString(R.string.driver_sdk_accept_order_failure);
        }

        StriveOrderResult result = new StriveOrderResult();
        result.setTitle(title);
        result.setStriveResult(true);
        result.setStriveOrderResultCode(StriveOrderResult.StriveOrderResultCode.OTHER);
        return result;
    }

    /**
     * Runs each time the posted grabTimeoutTask fires. While still inside the window it re-posts
     * itself after retryDelayMillis; otherwise it turns the missing answer into a local failure,
     * with speech and a toast.
     */
    final void handleGrabTimeout() {
        if (isGrabTimeout()) {
            postGrabTimeout(retryDelayMillis);
        } else {
            ((OrderShowView) mView).hideLoading();

            final StriveOrderResult fail = buildStriveFailResult();
            handleStriveException(fail);
            setLoading(true);

            int resId = R.string.driver_sdk_grab_order_failure;
            if (currentOrder != null && (
                    currentOrder.mGetOrderTextMode == 1 || (currentOrder.mGetOrderTextMode != 2 && currentOrder.mIsZhipaiOrder == 1))) {
                resId = R.string.driver_sdk_accept_order_failure;
            }
            ToastUtil.show(resId);
        }
    }

    /**
     * true means keep waiting. With the defaults and showStartTime T it is true before T + 14 000
     * ms; after that it is true while retryCount is at most 3, and every re-post raises the count
     * by one.
     */
    final boolean isGrabTimeout() {
        final long nowMillis = TimeUtils.getNowMillis();
        final long grabTimeoutThreshold = showStartTime + strivePeriodMillis + serverDelayMillis;

        if (nowMillis < grabTimeoutThreshold) {
            return true;
        }

        return retryCount <= maxRetryCount;
    }

    /**
     * Stops and cancels the countdown. If the countdown has already finished, the order is closed
     * and the page dismissed through goRejectPageOrClearOrder(true); the failure is then spoken
     * and shown.
     */
    protected void handleStriveException(NBaseResponse baseResponse) {
        ((OrderShowView) mView).hideLoading();
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-handleStriveException");
        if (orderModel != null) {
            orderModel.cancelCountdowns();
            orderModel.cancelCountdowns();
            if (orderModel.isCountdownFinished()) {
                LoggerFacade.getInstance().info("BaseOrderShowPresenter-handleStriveException-countdownfinish");
                orderModel.dispose();
                goRejectPageOrClearOrder(true);
            }
        }
        speakStriveResult(baseResponse);
        setLoading(true);
        int resId = R.string.driver_sdk_grab_order_failure;
        if (currentOrder != null && (
                currentOrder.mGetOrderTextMode == 1 || (currentOrder.mGetOrderTextMode != 2 && currentOrder.mIsZhipaiOrder == 1))) {
            resId = R.string.driver_sdk_accept_order_failure;
        }
        ToastUtil.show(resId);
    }

    /**
     * The timeout task is cancelled before the duplicate check, so even a repeated success stops
     * it. The order is read before onGrabSuccess because onClose dismisses the page, and
     * notifyStriveSuccess still needs it.
     */
    private void handleStriveOrderSuccess(StriveOrderResult result) {
        if (result == null) {
            return;
        }

        if (orderModel == null || orderModel.getOrder() == null) {
            return;
        }

        cancelTimeoutCheck();

        if (striveInProgress) {
            return;
        }
        striveInProgress = true;

        LoggerFacade.getInstance().info("BaseOrderShowPresenter-handleStriveOrderSuccess");
        BroadOrderTimeStore.getInstance().saveStriveSuccessTime();
        BroadOrder orderDetail = orderModel.getOrder();
        onGrabSuccess();
        orderModel.cancelCountdowns();
        onStriveOrderSuccess(result, orderDetail);
    }

    /**
     * 抢单请求延时若干秒
     */
    private void postGrabTimeout(long delayMillis) {
        retryCount++;
        if (delayMillis <= 0L) {
            HandlerUtils.post(grabTimeoutTask);
        } else {
            HandlerUtils.postDelayed(grabTimeoutTask, delayMillis);
        }
    }

    /**
     * Removes any pending grabTimeoutTask; called whenever a result or cancellation arrives.
     */
    final void cancelTimeoutCheck() {
        HandlerUtils.removeCallbacks(grabTimeoutTask);
    }

    /**
     * One RefreshTask instance is reused, and any pending run is removed first, so only a single
     * run is queued, 10 s after the latest shown order.
     */
    private void startRefreshTask() {
        if (refreshTask == null) {
            refreshTask = new RefreshTask(this);
        } else {
            HandlerUtils.removeCallbacks(refreshTask);
        }
        HandlerUtils.postDelayed(refreshTask, timeoutMillis);
    }

    /**
     * Closes the model only when its strive has not finished, then always runs onClose.
     */
    private void disposeOrder() {
        if (orderModel != null && !orderModel.isExpired()) {
            orderModel.dispose();
        }
        onClose();
    }

    /**
     * Clears striveInProgress so the answer to this request is acted on, prepares the model, calls
     * the onGrabOrder hook, updates loading and then sends the request with grabCallback.
     */
    protected void grabOrder() {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-grabOrder");
        if (orderModel == null) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-grabOrder-OrderModel=null");
            return;
        }

        striveInProgress = false;
        orderModel.startGrabbing();
        BroadOrder orderDetail = orderModel.getOrder();
        refreshOrder(orderDetail);
        setLoading(false);
        GrabOrderRequest grabOrderRequest = new GrabOrderRequest();
        grabOrderRequest.striveOrder(grabCallback, orderDetail);

    }


    /**
     * Ignored when the view is detached. After loading is hidden, only SUCCESS and the four
     * failure codes lead anywhere, and any other code does nothing more.
     */
    private void preHandleStriveOrderResult(StriveOrderResult striveOrderResult) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-preHandleStriveOrderResult");
        if (!isViewAttached() || striveOrderResult == null) {
            return;
        }

        ((OrderShowView) mView).hideLoading();

        StriveOrderResult.StriveOrderResultCode resultCode = striveOrderResult.getStriveOrderResultCode();
        if (resultCode == StriveOrderResult.StriveOrderResultCode.SUCCESS) {//抢单成功
            handleStriveOrderSuccess(striveOrderResult);
        } else if (resultCode == StriveOrderResult.StriveOrderResultCode.STRIVED_ORDER
                || resultCode == StriveOrderResult.StriveOrderResultCode.LATE_MISS
                || resultCode == StriveOrderResult.StriveOrderResultCode.OTHER
                || resultCode == StriveOrderResult.StriveOrderResultCode.ORDER_CANCEL) {
            handleStriveOrderFail(striveOrderResult);
        }
    }

    /**
     * The fail page opens only for the first result and only when its id matches the shown order,
     * ignoring case; notifyNetError is called for every non-null result, duplicates included.
     */
    private void handleStriveOrderFail(StriveOrderResult striveOrderResult) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-handleStriveOrderFail");
        cancelTimeoutCheck();

        if (striveOrderResult == null) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-handleStriveOrderFail-striveOrderResult=null");
            return;
        }

        if (!striveInProgress) {
            striveInProgress = true;

            String orderID = striveOrderResult.getOrderID();
            if (orderModel != null && !StringUtils.isEmpty(orderID) && orderID.equalsIgnoreCase(orderModel.getOrder().mOid)) {
                orderModel.cancelCountdowns();
                goStriveOrderFailFragment(striveOrderResult);
                orderModel.startGrabbing();
            }
        }
        onStriveOrderResult(striveOrderResult);
    }

    /**
     * Null results are logged and ignored; otherwise the loading state is updated before the
     * cancel page is requested.
     */
    private void goStriveOrderFailFragment(StriveOrderResult striveOrderResult) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-goStriveOrderFailFragment");
        if (striveOrderResult == null) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-goStriveOrderFailFragment-striveOrderResult=null");
            return;
        }
        setLoading(false);
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-goStriveOrderFailFragment to notifyGoOrderCacelPage");
        handleStriveException(striveOrderResult);
    }

    /**
     * Only an OrderCancelled acts, and only once per shown order; the model is marked as striving
     * before the cancel page is requested and its countdown is stopped afterwards.
     */
    private void preHandleOldPushStriveOrder(NBaseResponse baseResponse) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-preHandleOldPushStriveOrder");
        if (!isViewAttached()) {
            return;
        }

        ((OrderShowView) mView).hideLoading();
        cancelTimeoutCheck();

        if (!striveInProgress) {
            striveInProgress = true;
            if (baseResponse instanceof OrderCancelled) {
                if (orderModel != null) {
                    orderModel.startGrabbing();
                    goOrderCancelFragment(baseResponse);
                    orderModel.cancelCountdowns();
                }
            }
        }
    }

    /**
     * 告诉上层数据是被取消的
     */
    private void goOrderCancelFragment(NBaseResponse baseResponse) {
        // Only OrderCancelled responses lead to the cancel page; other non-null types are silently
        // ignored.
        if (baseResponse == null) {
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-goOrderCancelFragment-model=null");
            return;
        }

        if (baseResponse instanceof OrderCancelled) {
            setLoading(false);
            handleStriveException(baseResponse);
            LoggerFacade.getInstance().info("BaseOrderShowPresenter-goOrderCancelFragment to notifyGoOrderCacelPage");
        }
    }

    /**
     * Callback built with this presenter as its target.
     */
    NetRequestCallback<String> striveCallback = new StriveStatusCallback(BaseOrderShowPresenter.this);

    /**
     * The runnable posted by postGrabTimeout and removed by cancelTimeoutCheck.
     */
    private Runnable grabTimeoutTask = new AutoGrabTask(BaseOrderShowPresenter.this);

    /**
     * Callback handed to every GrabOrderRequest sent from grabOrder.
     */
    private NetRequestCallback<String> grabCallback = new StriveTenderCallback(BaseOrderShowPresenter.this);

    /**
     * Empty default hook that subclasses may override.
     */
    public void onShown() {

    }

    /** Set by onDestroy: the page is gone, so timers started for it stop acting. */
    private volatile boolean destroyed = false;

    public boolean isAttached() {
        return isViewAttached() && !destroyed;
    }

    /** The card's entry: the order it was opened with (or a result for it) goes to notifyOrderEvent. */
    public void showTitle(Object event) {
        notifyOrderEvent(event);
    }

    /** An order or result handed over later (the grab-result broadcast's pending object). */
    public void onNewOrder(Object event) {
        notifyOrderEvent(event);
    }

    /** Forgets the previous order's model, result flag and timeout polling before a new card. */
    public void resetOrder() {
        cancelTimeoutCheck();
        retryCount = 0;
        striveInProgress = false;
        orderModel = null;
        currentOrder = null;
    }

    /** Keeps the id of the speech that announced the order, so closing the order stops it. */
    protected void playTask(int taskId) {
        if (orderModel != null) {
            orderModel.setTtsTaskId(taskId);
        }
    }

    /** True when the answer for this order id belongs to the order this page shows. */
    final boolean isValidOrderShowing(String orderId) {
        return isAttached() && currentOrder != null && !StringUtils.isEmpty(orderId)
                && orderId.equalsIgnoreCase(currentOrder.mOid);
    }

    /** Polls the strive status (AutoGrabTask) after the delay, counting a retry. */
    final void launchAutoGrab(long delayMillis) {
        postGrabTimeout(delayMillis);
    }

    /** Polls the strive status at once, or after the retry delay. */
    final void launchAutoGrab(boolean now) {
        postGrabTimeout(now ? 0L : retryDelayMillis);
    }

    /** Hook: a new order arrived for this page. */
    public void onOrderReceived(BroadOrder order) {
    }

    /** Hook: every failed strive result, duplicates included. */
    public void onStriveOrderResult(StriveOrderResult result) {
    }

    /** Hook: the grab was won; the page is already closed. */
    public void onStriveOrderSuccess(StriveOrderResult result, BroadOrder order) {
    }

    @Override
    public void handleStriveResponse(NBaseResponse response) {
        notifyOrderEvent(response);
    }

    @Override
    public void handleStriveResult(StriveOrderResult result) {
        notifyOrderEvent(result);
    }

    @Override
    public void handleStriveResult(StriveOrderResult result, BroadOrder order) {
        onStriveOrderSuccess(result, order);
    }

    @Override
    public void setOrder(BroadOrder order) {
        notifyOrderEvent(order);
    }

    /**
     * Called last by onClose, after the checker has been cleared.
     */
    public abstract void onDismiss();

    /**
     * Holds the presenter weakly, so a pending run does not keep a destroyed presenter in memory.
     */
    private static class RefreshTask implements Runnable {
        WeakReference<BaseOrderShowPresenter> presenterRef;

        public RefreshTask(BaseOrderShowPresenter presenter) {
            this.presenterRef = new WeakReference<BaseOrderShowPresenter>(presenter);
        }

        @Override
        public void run() {
            // Nothing happens when the driver is offline or no order is shown.
            BaseOrderShowPresenter presenter = this.presenterRef.get();
            if (presenter == null) {
                return;
            }
            String orderId = presenter.currentOrder == null ? null : presenter.currentOrder.mOid;
            if (!OnlineStatusManager.getInstance().isOnline()
                    || StringUtils.isEmpty(orderId)) {
                return;
            }

            Context context = presenter.mContext;
            // The app is brought to the front only while an order is shown, the checker still has
            // an order and the app is in the background.
            if (presenter.currentOrder != null
                    && ActiveOrderChecker.getInstance().hasActiveOrder()) {
                if (!ActivityUtils.isAppForeground(context)) {
                    ActivityUtils.bringToFront(context);
                }
            }
        }
    }

}
