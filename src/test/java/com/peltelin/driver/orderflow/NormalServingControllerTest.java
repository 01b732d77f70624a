package com.peltelin.driver.orderflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A normal order served through OrderServingManager: the bottom click moves it to the next state. */
@RunWith(RobolectricTestRunner.class)
public class NormalServingControllerTest {

    @Test
    public void bottomClickMovesNormalOrderFromPickUpToWaiting() {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "normal-1";
        order.mTravelId = "travel-1";
        order.mStatus = 1;
        OrderCache.getInstance().putOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        OrderServingManager manager = new OrderServingManager();
        manager.attachController(new Intent(), activity);
        assertEquals(1, manager.getServingState().getStateType());

        // The page sends back the bundle of the status change it shows.
        Bundle changed = new Bundle();
        changed.putString("parameter_order_change_oid", order.mOrderId);
        Bundle click = new Bundle();
        click.putBundle("parameter_status_changed_bundle", changed);
        OrderServingUtil.sendBottomClick(click);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, manager.getServingState().getStateType());
        manager.releaseController();
        new OrderServingManager().clearServingData();
    }
}
