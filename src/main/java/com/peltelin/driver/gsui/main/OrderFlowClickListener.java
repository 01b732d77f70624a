/*
 * Click handler that calls OrderServingLauncher.fetchRunningOrder and uses neither the clicked
 * view nor the stored MainActivity.
 */
package com.peltelin.driver.gsui.main;

import android.view.View;

import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;

class OrderFlowClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrderFlowClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        OrderServingLauncher.fetchRunningOrder();
    }
}
