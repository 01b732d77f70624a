/*
 * The bottom bar's order-list dialog: the message-box text and the address, then the trip's
 * orders from dTripInfo in its own list (rv, OrderListAdapter), with call, cancel, end and the
 * change-sequence page. For a station trip it shows OrderStationListFragment instead, as
 * TripInfoFragment does. Ending an order ends its charge (EndChargeHelper) and closes the dialog
 * (EndOrderCallback); a cancel the server accepted (action_order_canceled_by_driver) shows the
 * server's text and reloads the list. The list's bottom margin is the navigation bar's height
 * (RecyclerMarginRunnable), and a drag of more than 200px closes the dialog
 * (DragDismissTouchListener). Written from BottomBarPresenter's showOrderListDialog(code, prompt),
 * its only caller, and the helpers that name it.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.tripinfo.adapter.OrderListAdapter;
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ChangeOrderSequenceButton;
import com.peltelin.driver.gsui.orderflow.tripinfo.model.OrderEntity;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.EndChargeHelper;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.common.util.PassengerCallHelper;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.ToastUtil;

/**
 * Acts as the adapter's OnActionListener, so the rows' call, cancel, end and change-sequence taps
 * come back to the methods below; the station path makes no adapter, so none of them is reached
 * there.
 */
public class OrderListDialogFragment extends DialogFragment implements OrderListAdapter.OnActionListener {

    /**
     * Bundle keys for the three values newInstance stores; onCreateView, onViewCreated and the
     * cancel receiver read them back with requireArguments.
     */
    private static final String ARG_TRAVEL_ID = "param_travel_id";
    private static final String ARG_CODE = "param_code";
    private static final String ARG_PROMPT = "param_prompt";

    /** The touch-down and release heights of a drag on the dialog (DragDismissTouchListener). */
    private float downY;
    private float currentY;
    /**
     * Set only on the list path of onViewCreated and left null on the station path, which holds
     * because the receiver is registered and the cancel tap is reachable only on the list path.
     */
    private OrderListViewModel viewModel;
    /**
     * Registered in onViewCreated only when the travel id is non-empty and removed in
     * onDestroyView, so it reacts only while this view exists.
     */
    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no text only the toast is skipped; the list is reloaded either way.
            if (!StringUtils.isEmpty(intent.getStringExtra("params_text"))) {
                ToastUtil.show(intent.getStringExtra("params_text"));
            }
            // Sends the same request as the first load in onViewCreated, so the rows change once
            // the new list comes back through the observer.
            viewModel.getOrderList(requireArguments().getString(ARG_TRAVEL_ID), "0");
        }
    };

    /**
     * Puts the values in the fragment's arguments, which the framework keeps when it re-creates
     * the dialog; a dialog built without this factory fails at requireArguments.
     */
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
        View root = inflater.inflate(R.layout.dialog_trip_info_order_list, container, false);
        setRow(root.findViewById(R.id.tv_order_list_code), args.getString(ARG_CODE));
        setRow(root.findViewById(R.id.tv_order_list_prompt), args.getString(ARG_PROMPT));
        root.setOnTouchListener(new DragDismissTouchListener(this));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String travelId = requireArguments().getString(ARG_TRAVEL_ID);
        RecyclerView list = view.findViewById(R.id.rv);
        // A cached station puts the child list from TripInfoFragment.newList in place of rv and
        // returns early, so no adapter, view model, request or receiver is set up.
        if (OrderCache.getInstance().getStation() != null) {
            list.setVisibility(View.GONE);
            view.findViewById(R.id.fl_trip_info).setVisibility(View.VISIBLE);
            // On re-creation the child fragment manager restores the child it already holds, and
            // adding it again would stack a second list in fl_trip_info.
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fl_trip_info, TripInfoFragment.newList(travelId)).commit();
            }
            return;
        }
        OrderListAdapter adapter = new OrderListAdapter();
        adapter.setOnActionListener(this);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Posted so it runs after the view is attached and laid out, not during creation.
        view.post(new RecyclerMarginRunnable(this));
        viewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);
        // Observed with the view's lifecycle so updates stop at onDestroyView; every update, null
        // included, ends the progress dialog, while a null list keeps the rows already shown.
        viewModel.getOrderListData().observe(getViewLifecycleOwner(), items -> {
            OrderManager.dismissProgressDialog();
            if (items != null) {
                adapter.setData(items);
            }
        });
        // With an empty travel id nothing is requested, so the list stays empty with no progress
        // dialog and no cancel receiver.
        if (!StringUtils.isEmpty(travelId)) {
            OrderManager.showProgressDialog(getActivity());
            viewModel.getOrderList(travelId, "0");
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(cancelReceiver,
                    new IntentFilter("action_order_canceled_by_driver"));
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, but also runs on the station path and with
        // an empty travel id, where nothing was registered.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cancelReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClickEndOrder(@NonNull OrderEntity entity) {
        new EndChargeHelper(getActivity(), new EndOrderCallback(this)).endCharge(entity.getOrderId());
    }

    @Override
    public void onClickCallPassenger(@NonNull OrderEntity entity) {
        PassengerCallHelper.getInstance().call(getActivity(), entity.getOrderId());
    }

    @Override
    public void onClickCancelOrder(@NonNull OrderEntity entity) {
        // As on the trip-info page, the request takes the ids of the cached order.
        NOrderInfo info = OrderCache.getInstance().getOrder(entity.getOrderId());
        // An order missing from the cache makes the tap do nothing, with no message.
        if (info != null) {
            viewModel.cancelOrder(info.mOrderId, info.mTravelId);
        }
    }

    @Override
    public void onClickChangeOrderSeq(@NonNull ChangeOrderSequenceButton btnInfo) {
        WebviewLauncher.launch(getActivity(), btnInfo.getUrl());
    }

    /**
     * These package-private accessors are the only place the two heights are read or written; no
     * other code in this class uses them.
     */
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

    /**
     * The row is only ever hidden, never made visible again; each inflated layout is new, so it
     * starts visible.
     */
    private static void setRow(TextView row, String text) {
        if (StringUtils.isEmpty(text)) {
            row.setVisibility(View.GONE);
        } else {
            row.setText(text);
        }
    }
}
