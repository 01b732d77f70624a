/*
 * Singleton that persists two timestamps in the storage returned for "BroadOrderConfig": the last
 * successful grab, in milliseconds, and the last incoming order, in seconds. Each getter returns 0
 * when nothing was saved.
 */
package com.peltelin.driver.broadorder.util;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;

/**
 *  定单时间保持
 */
public final class BroadOrderTimeStore {

    private static final String STRIVE_SUCCESS_KEY = "last_strive_order_success_time";

    private final KvStorage.Store storage;

    public static BroadOrderTimeStore getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final BroadOrderTimeStore INSTANCE = new BroadOrderTimeStore();
    }

    private BroadOrderTimeStore() {
        KvStorageProxy proxy = KvStorageProxy.getInstance();
        this.storage = proxy.getStore("BroadOrderConfig");
    }

    public void saveStriveSuccessTime() {
        // The value is written through storage.chengjimxylmexph().chengjikxyijr(key,
        // value).chengjimxylmexph(null). OrderDispatcher.submitOrder calls this after clearing the
        // current order.
        this.storage.edit().putLong(STRIVE_SUCCESS_KEY,
                System.currentTimeMillis()).commit(null);
    }

    public long getLastStriveSuccessTime() {
        return this.storage.getLong(STRIVE_SUCCESS_KEY, 0L);
    }

    // 最后定单时间 秒
    private static final String LAST_ORDER_COMING_TIME = "last_order_coming_time";

    public void saveOrderComingTime() {
        // Stored in whole seconds, unlike the success time, so convert before comparing the two;
        // for example, 12345 ms is saved as 12.
        this.storage.edit().putLong(LAST_ORDER_COMING_TIME,
                System.currentTimeMillis() / 1000).commit(null);
    }

    public long getLastOrderComingTime() {
        return this.storage.getLong(LAST_ORDER_COMING_TIME, 0L);
    }

}
