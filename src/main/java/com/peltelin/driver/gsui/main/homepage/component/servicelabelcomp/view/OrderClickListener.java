/*
 * Opens the serving-order flow for the travel id of the shift bound to a ServiceLabelViewHolder,
 * recording the tap first.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;

import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.util.ClickTracker;

class OrderClickListener implements View.OnClickListener {

    final ServiceLabelViewHolder holder;

    OrderClickListener(ServiceLabelViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        // Without shift data the tap is ignored and nothing is tracked.
        if (holder.shiftData != null) {

            ClickTracker.trackServiceLabelClick(2);

            OrderServingLauncher.openStationTravelPage(holder.shiftData.travel_id);

        }

    }

}
