/*
 * Sends push messages and controls the push-connection service through a single shared instance.
 * Listener calls are forwarded to TPushManager for plain listeners or DPushManager for typed
 * receivers, and start/stop build an Intent aimed at PushConnManager.PushService. Each send
 * overload serializes the message and fills in the city fields from the location service's city
 * id when it can. It then passes an 8-byte buffer to TPushManager.send and afterwards turns that
 * buffer into the returned BigInteger id.
 */
package com.peltelin.driver.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.tpush.PushListener;
import com.didi.sdk.tpush.core.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.util.TextUtil;
import com.peltelin.sdk.push.tencent.control.PushConnManager;
import com.peltelin.sdk.push.tencent.control.PushConnParam;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Push client.
 */
public class PushClient2 {
    /**
     * log tag
     */
    private static final String TAG = "PushClient";

    /**
     * Get singleton.
     */
    public static PushClient2 getInstance() {
        // The holder class is loaded only on first use, and the JVM initializes it once, so every
        // caller gets the same instance without explicit locking.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Protected rather than private, so subclasses can exist, but getInstance always returns the
     * holder's PushClient2.
     */
    protected PushClient2() {
    }

    /**
     * Register push listener.
     */
    public void register(PushListener receiver) {
        // Plain listeners go to TPushManager, while registerPush goes to DPushManager, so a
        // listener must be unregistered through the matching method.
        TPushManager.getInstance().register(receiver);
    }

    /**
     * Unregister push listener.
     */
    public void unregister(PushListener receiver) {
        TPushManager.getInstance().unregister(receiver);
    }

    public void registerPush(CommonNoticeReceiver receiver) {
        DPushManager.getInstance().register(receiver);
    }

    public void registerPush(UnifyPushReceiver receiver) {
        DPushManager.getInstance().register(receiver);
    }

    public void unregisterPush(CommonNoticeReceiver receiver) {
        DPushManager.getInstance().unregister(receiver);
    }

    public boolean isConnected() {
        return PushConnManager.getInstance().checkLongConnection();
    }

    /**
     * The param is stored under the "conn_param" key so that it travels as an Intent extra.
     */
    public void startPushService(Context context, PushConnParam connParam) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("conn_param", connParam);
        startPushService(context, bundle);
    }

    public void startPushService(Context context, Bundle bundle) {
        Intent it = new Intent(context, PushConnManager.PushService.class).putExtras(bundle);
        try {
            // From API 26 the platform restricts background service starts, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(it);
            } else {
                context.startService(it);
            }
        } catch (Exception e) {
            // The failure is only logged, so callers get no signal that the service did not start.
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public void stopPushService(Context context) {
        try {
            context.stopService(new Intent(context, PushConnManager.PushService.class));
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Send push message.
     *
     * @see #send(int, BinaryMsg)
     */
    public BigInteger send(int msgType, Message msg) {
        // A BinaryMsg is routed to the overload that fills in its city fields, and any other
        // message is sent as serialized.
        if (msg instanceof BinaryMsg) {
            return send(msgType, (BinaryMsg) msg);
        }

        byte[] uuid = new byte[8];
        TPushManager.getInstance().send(msgType, msg.toByteArray(), uuid);

        // Signum 1 makes the value unsigned. If the buffer is 01 00 00 00 00 00 00 00, reversing
        // gives 00 … 01, so the id is 1, and a high byte of FF still yields a positive number.
        BigInteger bigInt = new BigInteger(1, reverseBytes(uuid));
        return bigInt;
    }

    /**
     * Send push message.
     */
    public BigInteger send(int msgType, BinaryMsg msg) {
        byte[] uuid = new byte[8];

        // City fields are filled only when city_id is unset or equals the default, so an
        // explicitly set city is kept.
        if (msg.city_id == null || BinaryMsg.DEFAULT_CITY_ID.equals(msg.city_id)) {
            String cityId = LocationServiceProxy.getInstance().getCityId();

            // With no location city id the message goes out unchanged. A non-numeric city id makes
            // Long.parseLong throw NumberFormatException, which this method does not catch.
            if (!TextUtil.isEmpty(cityId)) {
                // Builder(msg) starts from the existing fields, then sets the numeric city_id, an
                // empty location_country and the string location_cityid.
                msg = new BinaryMsg.Builder(msg)
                                                .city_id(Long.parseLong(cityId))
                                                .location_country("")
                                                .location_cityid(cityId).build();

                TPushManager.getInstance().send(msgType, msg.toByteArray(), uuid);

                BigInteger bigInt = new BigInteger(1, reverseBytes(uuid));
                return bigInt;
            }
        }

        TPushManager.getInstance().send(msgType, msg.toByteArray(), uuid);

        BigInteger bigInt = new BigInteger(1, reverseBytes(uuid));
        return bigInt;
    }

    /**
     * 发送已序列化的BinaryMsg
     *
     * @param msgType 消息类型
     * @param msg     消息体
     * @return BigInteger 消息msgId，消息无法解析时为null
     */
    public BigInteger send(int msgType, byte[] msg) {
        byte[] uuid = new byte[8];

        String cityId = LocationServiceProxy.getInstance().getCityId();

        if (!TextUtil.isEmpty(cityId)) {
            // Bytes are decoded only when a city id exists, so null can be returned only on that
            // path, and nothing is sent then.
            BinaryMsg binaryMsg = ProtobufPushReceiver.parse(msg, BinaryMsg.class);
            if (binaryMsg == null) {
                return null;
            } else {
                // Only type and payload are carried over from the decoded message, and every other
                // field is rebuilt here.
                msg = new BinaryMsg.Builder().type(binaryMsg.type)
                                                        .payload(binaryMsg.payload)
                                                        .city_id(Long.parseLong(cityId))
                                                        .location_country("")
                                                        .location_cityid(cityId)
                                                        .build()
                                                        .toByteArray();
            }
        }
        // Without a city id the original bytes are sent without being decoded at all.
        TPushManager.getInstance().send(msgType, msg, uuid);

        BigInteger bigInt = new BigInteger(1, reverseBytes(uuid));

        return bigInt;
    }

    /**
     * Reverses in place and returns the same array. For length 8, pos is 4 and the pairs (0,7)
     * through (3,4) are swapped, and an odd middle byte stays put.
     */
    public static byte[] reverseBytes(byte[] data) {
        int pos = data.length >> 1;

        for (int left = 0; left < pos; ++left) {
            byte tmp = data[left];
            data[left] = data[data.length - left - 1];
            data[data.length - left - 1] = tmp;
        }

        return data;
    }

    private static final class InstanceHolder {
        static final PushClient2 INSTANCE = new PushClient2();
    }
}
