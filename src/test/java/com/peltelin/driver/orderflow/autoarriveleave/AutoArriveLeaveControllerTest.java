/*
 * Checks that the auto arrive/leave controller turns two consecutive positive results into one
 * "arrived" button click. A current order is cached, and a local-broadcast receiver records the
 * change type of each bottom-click broadcast. The controller is started, then two arrived
 * callbacks are fed straight to AlarmReceiver. After the main looper runs, exactly one click of
 * type 1 must have been seen. The controller is stopped and the cached order cleared so these
 * singletons do not carry into other tests.
 */
package com.peltelin.driver.orderflow.autoarriveleave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Two arrived polls in a row press the serving page's button as "arrived" (change type 1). */
@RunWith(RobolectricTestRunner.class)
public class AutoArriveLeaveControllerTest {

    @Test
    public void twoArrivedPollsSendArrivedClick() {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "auto-1";
        OrderCache.getInstance().setCurrentOrder(order);
        final List<Integer> clicks = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records -1 when the extra is missing, so a broadcast without a change type fails
                // the check for 1.
                clicks.add(intent.getIntExtra("parameter_button_change_type", -1));
            }
        }, new IntentFilter("action_order_bottom_click"));

        AutoArriveLeaveController controller = AutoArriveLeaveController.Companion.getInstance();
        controller.start();
        Intent arrived = new Intent(AutoConfig.ACTION_AUTO_AL_CALLBACK).putExtra(AutoConfig.KEY_AUTO_RESULT, true);
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), arrived);
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), arrived);
        // Local broadcasts are delivered through the main looper, so clicks stays empty until it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one: the two callbacks together produce a single click, not one click each.
        assertEquals(1, clicks.size());
        assertEquals(1, (int) clicks.get(0));
        controller.stop();
        OrderCache.getInstance().setCurrentOrder(null);
    }
}
