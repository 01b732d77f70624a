/*
 * Supplies message-box items for orders to a single Listener, drawing on a cache, the network and
 * local push broadcasts. load answers from StatusCache only when the order is known to OrderCache
 * and an item is cached. Otherwise it starts a fetch whose result goes to the listener, not to the
 * caller's callback. Push broadcasts for "action_receive_msg_by_push" are parsed from JSON and
 * filed under the current order. Every new item passes through saveAndNotify, which caches it and
 * tags it with its order id only while a listener is set. The owner must pair registerReceiver
 * with unregisterReceiver.
 */
package com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.DataCallback;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

import org.json.JSONObject;

public class StatusDataManager {

    static final String TAG = "StatusDataManager";
    final StatusCache msgCache;
    final MsgBoxHttpFetcher fetcher;
    /**
     * While this is null, saveAndNotify neither caches nor notifies, so items that arrive before
     * setListener are lost.
     */
    private Listener listener;

    public StatusDataManager() {
        this.fetcher = new MsgBoxHttpFetcher();
        this.msgCache = new StatusCache();
    }

    /**
     * The same receiver instance is registered and unregistered, so unregisterReceiver removes
     * exactly this one.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String data = intent.getStringExtra("parameter_receive_msg_data_by_push");
            LoggerFacade.getInstance().info("push msg = " + data);

            // Unparsable data, including a missing extra, makes JSONObject throw, so this yields
            // null, and StatusCache.save then rejects it.
            MsgBoxData.GetMsgBox msg = parseMsgBox(data);
            // The push payload carries no order id, so the item goes to whichever order is
            // current. When there is none, it is dropped.
            NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
            if (currentOrder != null) {
                saveAndNotify(msg, currentOrder.mOrderId);
            }
        }

        private MsgBoxData.GetMsgBox parseMsgBox(String data) {
            try {
                JSONObject json = new JSONObject(data);
                // GetMsgBox is an inner class, so it needs an enclosing MsgBoxData instance.
                MsgBoxData.GetMsgBox msg = new MsgBoxData().new GetMsgBox();
                msg.status = json.optInt("status");
                msg.text = json.optString("text");
                msg.tts = json.optString("tts");
                // Missing fields default to 0 or an empty string, except tts_priority, which falls
                // back to 2.
                msg.tts_priority = json.optInt("tts_priority", 2);
                msg.type = json.optInt("type");
                msg.url = json.optString("url");
                msg.sceneId = json.optInt("scene_id");
                msg.showToast = json.optInt("need_toast");
                return msg;
            } catch (Exception e) {
                LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            }
            return null;
        }
    };

    public void load(int tripType, final String orderId, DataCallback<MsgBoxData.GetMsgBox> callback) {
        NOrderInfo targetOrder = OrderCache.getInstance().getOrder(orderId);
        MsgBoxData.GetMsgBox targetMsg = msgCache.get(orderId);
        // Both lookups must succeed. A cached item for an order that OrderCache no longer holds
        // causes a refetch.
        if (targetOrder != null && targetMsg != null) {
            if (callback != null) {
                callback.onSuccess(targetMsg);
                LoggerFacade.getInstance().info(TAG, "get2 msg from cache");
            }
        } else {
            // The callback is not passed on. A network result reaches only the listener, and the
            // callback is never called on this path.
            fetchFromNetwork(tripType, orderId);
            LoggerFacade.getInstance().info(TAG, "get2 msg from http");
        }
    }

    private void saveAndNotify(MsgBoxData.GetMsgBox msg, String orderId) {
        // The listener is checked first, so without one nothing is cached. save also runs before
        // oid is set, which means a null msg is never dereferenced.
        if (listener != null && msgCache.save(msg, orderId)) {
            // The map holds this same object, so the cached item also carries the order id.
            msg.oid = orderId;
            listener.onMessage(msg);
        }
    }

    public void fetchFromNetwork(int tripType, final String orderId) {
        fetcher.fetch(tripType, orderId, new DataCallback<MsgBoxData.GetMsgBox>() {
            @Override
            public void onSuccess(MsgBoxData.GetMsgBox msg) {
                // Network results take the same path as push messages, so both reach the listener
                // in the same form.
                saveAndNotify(msg, orderId);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_receive_msg_by_push");

        // The app-wide context from AppHelper is used, so registration does not depend on any
        // caller's context and matches unregisterReceiver.
        LocalBroadcastManager.getInstance(AppHelper.getContext())
                .registerReceiver(receiver, filter);
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(AppHelper.getContext()).unregisterReceiver(receiver);
    }

    /**
     * A later call replaces the earlier listener, and null stops both caching and notification.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onMessage(MsgBoxData.GetMsgBox msg);
    }

}
