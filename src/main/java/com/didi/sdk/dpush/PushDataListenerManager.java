/*
 * Tracks push data listeners by wrapping each in an adapter and registering that adapter with the
 * shared PushClient. The adapter is registered under a key built from the listener's message type
 * and app id. Two concurrent maps, one for PushDataListener and one for PushRawDataListener, keep
 * the adapter each listener was registered with. Unregistering can then pass that same adapter
 * instance back to PushClient. Register and unregister follow the same key rule, so they stay
 * symmetric.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;

class PushDataListenerManager implements PushDataRegistry {

    /**
     * Keyed by the caller's listener and valued by the adapter handed to PushClient; unregistering
     * needs this exact adapter, not a new one.
     */
    private final ConcurrentMap<PushDataListener, PushDataListenerAdapter> rcvDataListeners
            = new ConcurrentHashMap<>();

    /**
     * Plays the same role as rcvDataListeners, but for PushRawDataListener and its adapter.
     */
    private final ConcurrentMap<PushRawDataListener,PushRawDataListenerAdapter> rcvDataListenersAlt
            = new ConcurrentHashMap<>();

    PushDataListenerManager() {

    }

    @Override
    public void registerListener(PushDataListener rcvDataListener) {
        if (rcvDataListener == null) {
            DPushLog.d(DPushLog.TAG_LOG, "regRcvDataListener listener is null");
            return;
        }

        PushDataListenerAdapter adapter = new PushDataListenerAdapter(rcvDataListener);
        int msgType = rcvDataListener.getMsgType();
        int appId = rcvDataListener.getAppId();
        // The app push request type is keyed by appId alone, and every other type by msgType with
        // appId ignored. For example, a listener whose msgType equals kMsgTypeAppPushMessageReq's
        // value and whose appId is 7 gets createAppPushMsgKey(7).
        PushKey key = msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()
                ? PushKey.Creator.createAppPushMsgKey(appId)
                : PushKey.Creator.createPushMsgKey(msgType);
        // PushClient gets the adapter before the map entry is stored, so messages may arrive
        // before the listener is in rcvDataListeners.
        PushClient.getClient().registerMessageListener(key, adapter);
        rcvDataListeners.put(rcvDataListener, adapter);
    }


    @Override
    public void unregisterListener(PushDataListener rcvDataListener) {
        if (rcvDataListener == null) {
            DPushLog.d(DPushLog.TAG_LOG, "unRegRcvDataListener listener is null");
            return;
        }

        // Removing first means a second unregister, or one for a listener never registered, finds
        // no adapter and does nothing.
        PushDataListenerAdapter adapter = rcvDataListeners.remove(rcvDataListener);
        if (adapter != null) {
            int msgType = rcvDataListener.getMsgType();
            int appId = rcvDataListener.getAppId();
            // Rebuilds the key with the registration rule, so getMsgType and getAppId must still
            // return their registration values or another key is targeted.
            PushKey key = msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()
                    ? PushKey.Creator.createAppPushMsgKey(appId)
                    : PushKey.Creator.createPushMsgKey(msgType);
            PushClient.getClient().unregisterMessageListener(key, adapter);
        }
    }


    @Override
    public void registerListener(PushRawDataListener pushRawDataListener) {
        if (pushRawDataListener == null) {
            DPushLog.d(DPushLog.TAG_LOG, "regRcvDataListener listener is null");
            return;
        }

        PushRawDataListenerAdapter adapter = new PushRawDataListenerAdapter(pushRawDataListener);
        int msgType = pushRawDataListener.getMsgType();
        int appId = pushRawDataListener.getAppId();
        // Uses the same key rule as the PushDataListener overload.
        PushKey key = msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()
                ? PushKey.Creator.createAppPushMsgKey(appId)
                : PushKey.Creator.createPushMsgKey(msgType);
        PushClient.getClient().registerMessageListener(key, adapter);
        rcvDataListenersAlt.put(pushRawDataListener, adapter);
    }


    @Override
    public void unregisterListener(PushRawDataListener pushRawDataListener) {
        if (pushRawDataListener == null) {
            DPushLog.d(DPushLog.TAG_LOG, "unRegRcvDataListener listener is null");
            return;
        }

        // A null result here means the raw listener was never registered or is already gone, and
        // PushClient is left alone.
        PushRawDataListenerAdapter adapter = rcvDataListenersAlt.remove(pushRawDataListener);
        if (adapter != null) {
            int msgType = pushRawDataListener.getMsgType();
            int appId = pushRawDataListener.getAppId();
            PushKey key = msgType == MsgType.kMsgTypeAppPushMessageReq.getValue()
                    ? PushKey.Creator.createAppPushMsgKey(appId)
                    : PushKey.Creator.createPushMsgKey(msgType);
            PushClient.getClient().unregisterMessageListener(key, adapter);
        }
    }


    @Override
    public void onReceive(int msgType, int appId, byte[] payload , PushMsg pushMsg) {

    }

    @Override
    public void onReceive(int msgType, int appId, byte[] payload, byte[] protbufData) {

    }

    @Override
    public ExecutorService getExecutor() {
        return null;
    }
}
