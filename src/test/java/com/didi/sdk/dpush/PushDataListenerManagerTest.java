/*
 * Checks that a listener registered with PushDataListenerManager gets only push messages of the
 * type it names. Two messages of different types are delivered through the shared PushClient, and
 * the listener records type and payload of each message it receives.
 */
package com.didi.sdk.dpush;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushDataListenerManagerTest {

    @Test
    public void messageOfRegisteredTypeReachesOnlyItsListener() {
        List<String> got = new ArrayList<>();
        PushDataListener listener = new PushDataListener() {
            @Override
            public int getMsgType() {
                // 0x0301 is 3 × 256 + 1 = 769, the number the assertion expects.
                return 0x0301;
            }

            @Override
            public int getAppId() {
                return 0;
            }

            @Override
            public void onReceive(int msgType, int appId, byte[] payload, PushMsg pushMsg) {
                got.add(msgType + ":" + new String(payload));
            }
        };
        new PushDataListenerManager().registerListener(listener);

        PushClient.getClient().deliver(new PushMsg(0x0301, 0, "order".getBytes()));
        // No listener is registered for type 0x0302, so its payload must not show up in got.
        PushClient.getClient().deliver(new PushMsg(0x0302, 0, "other".getBytes()));

        assertEquals(List.of(769 + ":order"), got);
    }
}
