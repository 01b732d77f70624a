/*
 * Process-wide singleton holding the order currently being offered (currentOrder) plus a
 * thread-safe string-to-string map. The field is volatile, so a setCurrentOrder(null) from
 * submitOrder is visible to other threads that read getCurrentOrder.
 */
package com.peltelin.driver.broadorder.dispatch.core;

import android.text.TextUtils;

import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  定单存储
 */
public final class PendingOrderStore {

    private final ConcurrentHashMap<String, String> values;

    private volatile BroadOrder currentOrder = null;


    public static final PendingOrderStore getInstance() {
        return Holder.INSTANCE;
    }


    private static final class Holder {
        public static final PendingOrderStore INSTANCE = new PendingOrderStore();
    }

    private PendingOrderStore() {
        this.values = new ConcurrentHashMap<String, String>();
    }

    public void putValue(String key, String value) {
        this.values.put(key, value);
    }

    public String getValue(String key) {
        return this.values.get(key);
    }

    public void removeValues(String key) {
        if (TextUtils.isEmpty(key) || this.values == null) {
            return;
        }

        // Removes every entry whose value equals the value stored under key, not just that key.
        // With {k1:o1, k2:o1, k3:o2}, removeValues("k1") leaves only k3.
        String targetValue = this.values.get(key);
        if (TextUtils.isEmpty(targetValue)) {
            return;
        }

        // Removing through the iterator of the ConcurrentHashMap values view deletes the matching
        // map entries and tolerates concurrent updates.
        Iterator<String> iterator = this.values.values().iterator();
        while (iterator.hasNext()) {
            String oid = iterator.next();
            if (StringUtils.isEqual(oid, targetValue)) {
                iterator.remove();
            }
        }
    }

    public void setCurrentOrder(BroadOrder order) {
        this.currentOrder = order;
    }

    public BroadOrder getCurrentOrder() {
        return this.currentOrder;
    }


}
