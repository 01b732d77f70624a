/*
 * Trip-end callback tied to one order and the serving activity it was made for; only the end of the
 * travel does anything, opening the trip-end screen (and, for a carpool order, closing its bill on
 * the page), while the station and carpool ends and a failure are ignored.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.OrderBillFragment;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.tnet.NBaseResponse;

final class TripEndPageCallback implements IOrderServingCallbacks.ITripEndCallback {
    final OrderServingActivity activity;
    final NOrderInfo order;

    TripEndPageCallback(NOrderInfo nOrderInfo, OrderServingActivity orderServingActivity) {
        this.order = nOrderInfo;
        this.activity = orderServingActivity;
    }

    @Override
    public void onStationCarpoolEnd() {
    }

    @Override
    public void onTravelEnd(NBaseResponse nBaseResponse) {
        Intent intent = new Intent(DriverApplication.getInstance(), TripEndActivity.class);
        intent.putExtra("params_oid", this.order.mOrderId);
        if (this.order.mIsCarPool == 1) {
            intent.putExtra("params_scene", 4);
            intent.putExtra("params_travel_id", this.order.mTravelId);
            // The carpool page serves on with the travel's next order, so the paid bill leaves it.
            this.activity.getSupportFragmentManager().popBackStack(OrderBillFragment.class.getName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            intent.putExtra("params_scene", 2);
        }
        this.activity.startActivity(intent);
    }

    @Override
    public void onOrderEndFail(BaseNetResponse netError) {
    }

    @Override
    public void onCarpoolOrderEnd() {
    }
}
