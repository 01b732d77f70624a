/*
 * Hooks for a broadcast order's life: raw text, parsing JSON into a BroadOrder, showing it, a
 * handle check and delivery.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph;

import com.peltelin.driver.broadorder.model.BroadOrder;

import org.json.JSONObject;

public interface BroadOrderCallback {
    void onRawMessage(String raw);

    BroadOrder parseOrder(JSONObject data);

    void onShow(BroadOrder order);

    boolean shouldHandle(BroadOrder order);

    void onOrder(BroadOrder order);
}
