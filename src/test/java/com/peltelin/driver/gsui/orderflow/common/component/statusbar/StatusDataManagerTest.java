/*
 * Checks that a recommendation pushed while an order is being served reaches the status bar data
 * manager's listener as a message-box entry. The entry carries the current order's id along with
 * the pushed text and scene id. The test puts the order in the shared order cache as current,
 * registers the manager's receiver and feeds the push through ProtobufParser. It then drains the
 * main looper so delivery finishes before the checks. tearDown unregisters the receiver and
 * removes the order from the cache so later tests start without it.
 */
package com.peltelin.driver.gsui.orderflow.common.component.statusbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.peltelin.driver.gsui.orderflow.common.component.statusbar.model.data.StatusDataManager;
import com.peltelin.driver.orderflow.common.net.model.MsgBoxData;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.protobuf.ProtobufParser;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message pushed to the serving page reaches the status bar's data as the current order's message box. */
@RunWith(RobolectricTestRunner.class)
public class StatusDataManagerTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own manager.
     */
    private final StatusDataManager manager = new StatusDataManager();

    @After
    public void tearDown() {
        manager.unregisterReceiver();
        OrderCache.getInstance().removeOrder("o-msg-1");
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void aPushedMessageIsFiledUnderTheCurrentOrder() throws Exception {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o-msg-1";
        order.mStatus = 1;
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        List<MsgBoxData.GetMsgBox> shown = new ArrayList<>();
        // Every entry the manager reports is collected in order, so a duplicate delivery would
        // show up as a size above 1.
        manager.setListener(shown::add);
        manager.registerReceiver();

        // The push carries recommend_type 35, with the text, tts and scene id nested under
        // recommend_msg. The tts value is not checked.
        ProtobufParser.parse(new JSONObject().put("recommend_type", 35).put("recommend_msg",
                new JSONObject().put("text", "The passenger is at the north gate").put("tts", "Passenger waiting").put("scene_id", 3)));
        // Running the main looper's pending work lets the manager's receiver handle the message
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        // The entry gets the current order's id even though the push itself carries no order id.
        assertEquals("o-msg-1", shown.get(0).oid);
        assertEquals("The passenger is at the north gate", shown.get(0).text);
        assertEquals(3, shown.get(0).sceneId);
    }
}
