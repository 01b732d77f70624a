/*
 * The trip-info page that the station page, the get-on panel and the scan page open with
 * param_travel_id: the trip's orders as the order cache holds them (passenger, seats, from and
 * to). The trip-info lists (OrderListFragment, OrderStationListFragment) wait for the station
 * trips part.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

public class TripInfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String travelId = getArguments() == null ? null : getArguments().getString("param_travel_id");
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(32, 32, 32, 32);
        list.setBackgroundColor(0xFFFFFFFF);
        for (NOrderInfo order : OrderCache.getInstance().getOrdersByTravelId(travelId)) {
            TextView row = new TextView(inflater.getContext());
            row.setText(order.mCarPoolPsgNickName + " (" + order.mPassengerPhoneTail + ") x" + order.mPassengerCount
                    + "\n" + order.mFromAddr + " → " + order.mToAddr);
            row.setPadding(0, 16, 0, 16);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setFillViewport(true);
        scroll.addView(list);
        return scroll;
    }
}
