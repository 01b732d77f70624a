/*
 * The bottom bar's order-list dialog: the message-box prompt and the trip's orders as the order
 * cache holds them (passenger, seats, from and to). Written from BottomBarPresenter's
 * showOrderListDialog(code, prompt), its only caller; the trip-info lists (OrderListFragment,
 * dTripInfo) wait for the station trips part.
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
import androidx.fragment.app.DialogFragment;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;

public class OrderListDialogFragment extends DialogFragment {

    private static final String ARG_TRAVEL_ID = "param_travel_id";
    private static final String ARG_CODE = "param_code";
    private static final String ARG_PROMPT = "param_prompt";

    public static OrderListDialogFragment newInstance(String travelId, String code, String prompt) {
        Bundle args = new Bundle();
        args.putString(ARG_TRAVEL_ID, travelId);
        args.putString(ARG_CODE, code);
        args.putString(ARG_PROMPT, prompt);
        OrderListDialogFragment fragment = new OrderListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(32, 32, 32, 32);
        addRow(list, args.getString(ARG_CODE));
        addRow(list, args.getString(ARG_PROMPT));
        for (NOrderInfo order : OrderCache.getInstance().getOrdersByTravelId(args.getString(ARG_TRAVEL_ID))) {
            addRow(list, order.mCarPoolPsgNickName + " (" + order.mPassengerPhoneTail + ") x" + order.mPassengerCount
                    + "\n" + order.mFromAddr + " → " + order.mToAddr);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    private static void addRow(LinearLayout list, String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setPadding(0, 16, 0, 16);
        list.addView(row);
    }
}
