/*
 * Click handler that calls OrderServingLauncher.fetchRunningOrder and does not use the stored
 * MainActivity. The fetch's result broadcast is heard once: with no running
 * order the driver is told so, and nothing opens.
 */
package com.peltelin.driver.gsui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.util.ToastUtil;

class OrderFlowClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrderFlowClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        LocalBroadcastManager.getInstance(v.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                if (intent.getIntExtra("param_running_order_result", -1) == 0) {
                    ToastUtil.show(R.string.no_running_order);
                }
            }
        }, new IntentFilter("action_running_order_result"));
        OrderServingLauncher.fetchRunningOrder();
    }
}
