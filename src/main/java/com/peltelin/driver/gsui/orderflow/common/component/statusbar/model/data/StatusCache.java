/*
 * Holds the latest message-box item for each order id in a ConcurrentHashMap that several threads
 * can share. save rejects a null item or an empty order id and reports whether it stored anything.
 * A later save for the same id replaces the earlier item, and entries are never removed.
 */
package com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.data;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

class StatusCache {

    static final String TAG = "StatusCache";
    private ConcurrentHashMap<String, MsgBoxData.GetMsgBox> cache = new ConcurrentHashMap<>();

    public MsgBoxData.GetMsgBox get(String orderId) {
        // This returns null for an unknown id. A null orderId throws NullPointerException, because
        // ConcurrentHashMap rejects null keys.
        return cache.get(orderId);
    }

    public boolean save(MsgBoxData.GetMsgBox msg, String orderId) {
        if (isValid(msg, orderId)) {
            LoggerFacade.getInstance().info(TAG, "StatusCache saveMsg");
            cache.put(orderId, msg);
            return true;
        }
        return false;
    }

    /**
     * This check keeps put from ever receiving a null key or value, both of which
     * ConcurrentHashMap would reject.
     */
    private boolean isValid(MsgBoxData.GetMsgBox msg, String orderId) {
        if (msg == null) {
            return false;
        }
        if (StringUtils.isEmpty(orderId)) {
            return false;
        }
        return true;
    }

}
