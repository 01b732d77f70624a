/*
 * The trip-info page that the station page, the get-on panel and the scan page open with
 * param_travel_id: it shows the trip's list, OrderStationListFragment (dGetAllStationOrderList)
 * for a station trip (a station is cached) and OrderListFragment (dTripInfo) otherwise. Written
 * from its callers; OrderListDialogFragment hosts the same list.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

public class TripInfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.fl_trip_info);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            String travelId = getArguments() == null ? null : getArguments().getString("param_travel_id");
            getChildFragmentManager().beginTransaction().add(R.id.fl_trip_info, newList(travelId)).commit();
        }
    }

    /** The trip's list for the travel: all station orders when a station is cached, else the trip info. */
    static Fragment newList(String travelId) {
        Fragment list = OrderCache.getInstance().getStation() != null ? new OrderStationListFragment() : new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(OrderListFragment.PARAM_TRAVEL_ID, travelId);
        list.setArguments(args);
        return list;
    }
}
