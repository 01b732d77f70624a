/*
 * Process-wide singleton that owns the push receivers and a table of PushCallback subscribers
 * keyed by push code. register() attaches the broadcast, pay, register-result and unified-request
 * receivers to PushClient2, and each receiver holds a reference back to this registry. addListener
 * and removeListener change the table under the instance lock.
 */
package com.peltelin.driver.push.dmc;

import androidx.collection.ArrayMap;

import com.peltelin.driver.sdk.push.CommonNoticeReceiver;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.push.UnifyPushReceiver;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;

import java.util.ArrayList;
import java.util.List;

public final class PushListenerRegistry {
    /**
     * ArrayMap is not thread-safe on its own, so every access goes through the synchronized add
     * and remove methods.
     */
    private final ArrayMap<Integer, List<PushCallback>> listenersByCode;
    private final UnifyPushReceiver unifyReqListener = new UnifyReqPushListener(this);
    private final CommonNoticeReceiver broadcastCardListener = new BroadcastCardPushListener(this, PushMessageType.kPushMessageTypeUnifyReq.getValue());

    private CommonNoticeReceiver payListener = new PayPushListener(this, PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue());

    private CommonNoticeReceiver registerResultListener = new RegisterResultPushListener(this, PushMessageType.kPushMessageTypeRegisterResultReq.getValue());

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final PushListenerRegistry INSTANCE = new PushListenerRegistry();
    }

    public static PushListenerRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PushListenerRegistry() {
        listenersByCode = new ArrayMap<>();
    }

    public void register() {
        PushClient2.getInstance().registerPush(broadcastCardListener);
        PushClient2.getInstance().registerPush(payListener);
        PushClient2.getInstance().registerPush(registerResultListener);
        PushClient2.getInstance().registerPush(unifyReqListener);
    }

    /**
     * A null listener or null codes array is ignored. Duplicates are kept: calling addListener(cb,
     * 10034) twice leaves two entries in that code's list.
     */
    public synchronized void addListener(PushCallback listener, @PushCodes int... codes) {
        if (listener == null || codes == null) {
            return;
        }
        for (@PushCodes int code : codes) {
            List<PushCallback> list = listenersByCode.get(code);
            if (list == null) {
                list = new ArrayList<>();
                listenersByCode.put(code, list);
            }
            list.add(listener);
        }
    }

    public synchronized void removeListener(PushCallback listener, @PushCodes int... codes) {
        if (codes == null) {
            return;
        }
        for (@PushCodes int code : codes) {
            removeListenerAt(code, listener);
        }
    }

    private void removeListenerAt(@PushCodes int code, PushCallback listener) {
        List<PushCallback> list = listenersByCode.get(code);
        if (list == null) {
            return;
        }
        // List.remove drops only the first matching entry, so a listener added twice needs two
        // removals, and an emptied list stays in the map.
        list.remove(listener);
    }
}
