/*
 * Handles the recent travel card's button. When the button data is present and its enabled flag is
 * 1, it records the tap with the button text. It then opens the serving-order flow for the
 * travel's order id as a user-triggered scene.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;

import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.util.ClickTracker;

class RecentTravelButtonClickListener implements View.OnClickListener {

    final RecentTravelViewHolder holder;

    RecentTravelButtonClickListener(RecentTravelViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        // Any other enabled value ignores the tap, which matches the dimmed state set in bind.
        if (holder.recentTravel != null && holder.recentTravel.button != null && holder.recentTravel.button.enabled == 1) {
            ClickTracker.trackServiceButtonClick(2, holder.recentTravel.button.text);
            OrderServingLauncher.openOrderDetail(holder.recentTravel.orderId, FlowServingOrderUtils.OrderDetailScene.USER_TRIGGER);
        }

    }

}
