/*
 * Checks that a real-time fare push, delivered through the push client, reaches the listeners
 * registered on FeeManager as one OrderFee. The fare message is encoded, wrapped in a BinaryMsg
 * and then in a PushMsg whose type and subtype mark it as the fare push. The main looper is idled
 * before the assertions.
 */
package com.peltelin.driver.chengjimxylmexph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.push.protobuf.ride.OrderRealtimeFeeReqV2;
import java.util.ArrayList;
import java.util.List;
import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A real-time fare push reaches FeeManager's listeners as the order's new fare. */
@RunWith(RobolectricTestRunner.class)
public class FeePushTest {
    /**
     * Every OrderFee the listener receives, in order of arrival.
     */
    private final List<OrderFee> fees = new ArrayList<>();
    private final FeeListener listener = new FeeListener() {
        @Override
        public void onTravelFee(TravelFee travelFee) {
        }

        @Override
        public void onOrderFee(OrderFee orderFee) {
            fees.add(orderFee);
        }
    };

    @After
    public void tearDown() {
        // FeeManager is a singleton, so the listener is removed or it would keep collecting in
        // later tests.
        FeeManager.getInstance().removeListener(listener);
    }

    @Test
    public void aFarePushGivesTheListenersTheOrdersNewFare() {
        FeeManager.getInstance().addListener(listener);
        OrderRealtimeFeeReqV2 fee = new OrderRealtimeFeeReqV2.Builder().oid("o-fee-1").total_fee("18.6").timestamp(100L).build();
        BinaryMsg msg = new BinaryMsg(0, ByteString.of(fee.toByteArray()), 0L, "", "");
        PushClient.getClient().deliver(new PushMsg(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.getValue(), msg.toByteArray()));
        // Runs anything the delivery posted to the main thread before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fees.size());
        assertEquals("o-fee-1", fees.get(0).orderId);
        assertEquals("18.6", fees.get(0).totalFee);
        // The string "18.6" becomes the number 18.6, compared within 0.001.
        assertEquals(18.6, fees.get(0).fee, 0.001);
    }
}
