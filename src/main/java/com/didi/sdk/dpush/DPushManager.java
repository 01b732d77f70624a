/*
 * The app's push facade: registers each PushReceiver with the push client through
 * PushDataListenerManager, under its message type and push type, and gives it each delivered
 * message's payload, on the main thread when its ThreadMode is MAIN.
 */
package com.didi.sdk.dpush;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.dpush.thread.ThreadMode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DPushManager {

    /**
     * The one shared instance; the private constructor keeps it the only one.
     */
    private static final DPushManager INSTANCE = new DPushManager();

    private final PushDataListenerManager transport = new PushDataListenerManager();
    /**
     * Maps each receiver to the adapter built for it, so unregister can hand the transport the
     * same listener object that register gave it.
     */
    private final Map<PushReceiver, PushRawDataListener> listeners = new ConcurrentHashMap<>();

    private DPushManager() {
    }

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new adapter is built on every call, but only the first registration of a receiver reaches
     * the transport. Registering an equal receiver again leaves the first adapter in place and
     * drops the new one.
     */
    public void register(final PushReceiver receiver) {
        PushRawDataListener listener = new PushRawDataListener() {
            @Override
            public int getMsgType() {
                return receiver.getMsgType();
            }

            @Override
            public int getAppId() {
                // The receiver's push type is returned as the app id, which is the key for app
                // pushes.
                return receiver.getPushType();
            }

            @Override
            public void onReceive(int msgType, int appId, final byte[] payload, byte[] protobufData) {
                // A post happens only for MAIN mode off the main thread. On the main thread, or
                // with a null mode, onMessage runs at once on the delivering thread. The wire
                // bytes are not passed on.
                if (receiver.getThreadMode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> receiver.onMessage(payload));
                } else {
                    receiver.onMessage(payload);
                }
            }
        };
        if (listeners.putIfAbsent(receiver, listener) == null) {
            transport.registerListener(listener);
        }
    }

    public void unregister(PushReceiver receiver) {
        // A receiver that was never registered, or was already removed, yields null, so a second
        // unregister never reaches the transport.
        PushRawDataListener listener = listeners.remove(receiver);
        if (listener != null) {
            transport.unregisterListener(listener);
        }
    }
}
