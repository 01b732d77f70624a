/*
 * Singleton that fans string events out to registered MessageListener observers and forwards a
 * grabbed BroadOrder. submitOrder reads and clears the current order in PendingOrderStore, records
 * the grab time in BroadOrderTimeStore, then hands the order and its push token to
 * BroadOrderHandler.
 */
package com.peltelin.driver.broadorder.dispatch.core;

import android.text.TextUtils;

import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.MessageListener;
import com.peltelin.driver.broadorder.util.BroadOrderTimeStore;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.sdk.util.ScreenWakeLockManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  定单message分发类
 */

public final class OrderDispatcher {

    private List<MessageListener> observers = new ArrayList<>();

    public static final OrderDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built once, on the first getInstance call.
     */
    private static final class Holder {
        public static final OrderDispatcher INSTANCE = new OrderDispatcher();
    }

    private OrderDispatcher() {
    }

    public void addObserver(MessageListener observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            // Duplicates are detected with equals and ignored, so one listener gets one callback
            // per event.
            if (!observers.contains(observer))
                observers.add(observer);
        }
    }

    public void dispatchMessage(String eventType) {
        if (observers.size() == 0) {
            return;
        }
        // Listeners run in registration order on the calling thread.
        for (MessageListener observer : observers) {
            observer.onMessage(eventType);
        }
    }

    public List<String> splitIds(String orderids) {
        if (TextUtils.isEmpty(orderids)) {
            return null;
        }

        try {
            // Trims whitespace around each comma: "a , b,c" gives [a, b, c]. Empty or null input
            // gives null, not an empty list.
            return new ArrayList<String>(Arrays.asList(orderids
                    .split("\\s*,\\s*")));
        }catch (Exception e){
            return null;
        }
    }

    // 提交定单
    public void submitOrder(final BroadOrder order) {

        // The wake lock is released before the checks, so it is released even when submission
        // stops early. Once the current order has been cleared, a repeat call ends at the first
        // check.
        ScreenWakeLockManager.getInstance().releaseWakeLock(16);

        if (PendingOrderStore.getInstance().getCurrentOrder() == null) {
            return;
        }

        if (order == null) {
            return;
        }

        // 清空当前订单
        PendingOrderStore.getInstance().setCurrentOrder(null);
        // 保存抢单成功时间
        BroadOrderTimeStore.getInstance().saveStriveSuccessTime();

        postOrder(order);
    }

    // 交给订单处理器分发
    private void postOrder(final BroadOrder order) {
        com.peltelin.driver.broadorder.BroadOrderManager.getInstance().show(order, order.mPushToken);
    }

}
