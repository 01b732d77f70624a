/*
 * The bottom bar's order-list dialog: the message-box prompt and the trip's list, as
 * TripInfoFragment shows it (OrderListFragment, or OrderStationListFragment for a station trip).
 * A drag of more than 200px on it closes it. Written from BottomBarPresenter's
 * showOrderListDialog(code, prompt), its only caller.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.peltelin.driver.R;
import com.peltelin.driver.sdk.util.StringUtils;

public class OrderListDialogFragment extends DialogFragment {

    private static final String ARG_TRAVEL_ID = "param_travel_id";
    private static final String ARG_CODE = "param_code";
    private static final String ARG_PROMPT = "param_prompt";

    /** The touch-down and release heights of a drag on the dialog (DragDismissTouchListener). */
    private float downY;
    private float currentY;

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
        FrameLayout orders = new FrameLayout(inflater.getContext());
        orders.setId(R.id.fl_trip_info);
        list.addView(orders, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1200));
        list.setOnTouchListener(new DragDismissTouchListener(this));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_trip_info, TripInfoFragment.newList(requireArguments().getString(ARG_TRAVEL_ID))).commit();
        }
    }

    float getDownY() {
        return downY;
    }

    void setDownY(float y) {
        downY = y;
    }

    float getCurrentY() {
        return currentY;
    }

    void setCurrentY(float y) {
        currentY = y;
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
