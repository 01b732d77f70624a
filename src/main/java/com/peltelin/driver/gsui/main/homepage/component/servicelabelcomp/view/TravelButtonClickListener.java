/*
 * Handles taps on a shift's travel button. When the holder's button data is enabled, it records
 * the click with the button text. It then opens the serving-order flow for that travel id as a
 * user-triggered scene.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;

import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.util.ClickTracker;

class TravelButtonClickListener implements View.OnClickListener {

    final ServiceLabelViewHolder holder;

    TravelButtonClickListener(ServiceLabelViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        // Missing or disabled button data makes the tap a no-op, and nothing is tracked.
        if (holder.shiftData != null && holder.shiftData.btn != null && holder.shiftData.btn.enabled) {
            ClickTracker.trackServiceButtonClick(1, holder.shiftData.btn.text);
            OrderServingLauncher.openOrderDetail(holder.shiftData.travel_id, 1, FlowServingOrderUtils.OrderDetailScene.USER_TRIGGER);
        }

    }

}
