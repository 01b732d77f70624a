package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bill page shows the fee, route and passenger of the end-charge response it is opened with. */
@RunWith(RobolectricTestRunner.class)
public class OrderBillTest {

    @Test
    public void theBillShowsTheEndChargeFeeAndPassenger() {
        NOrderEndChargeResponse response = new NOrderEndChargeResponse();
        response.mData = new NOrderEndChargeResponse.EndChargeData();
        response.mData.total_fee = "32.50";
        response.mData.from = "North Gate";
        response.mData.to = "Airport T2";
        response.mData.passengerName = "Lina Wu";
        response.mData.passengerPhoneSuffix = "6688";
        Bundle data = new Bundle();
        data.putSerializable("params_end_charge_response", response);
        data.putString("params_oid", "o-bill-1");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderBillFragment bill = OrderBillFragment.newInstance();
        bill.setArguments(data);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bill).commitNow();

        View root = bill.getView();
        assertEquals("32.50", ((TextView) root.findViewById(R.id.total_fee)).getText().toString());
        assertEquals("Airport T2", ((TextView) root.findViewById(R.id.tv_to)).getText().toString());
        assertEquals("Li", ((TextView) root.findViewById(R.id.tv_passenger_name)).getText().toString());
        assertEquals("6688", ((TextView) root.findViewById(R.id.tv_phone_suffix)).getText().toString());
        activity.getSupportFragmentManager().beginTransaction().remove(bill).commitNow();
    }
}
