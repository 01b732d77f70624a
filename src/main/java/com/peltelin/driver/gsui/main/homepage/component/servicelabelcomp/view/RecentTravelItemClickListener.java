/*
 * Opens the jump URL of the holder's recent travel in the web view when its row is tapped, and
 * tracks the tap.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;

import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.ClickTracker;

class RecentTravelItemClickListener implements View.OnClickListener {

    final RecentTravelViewHolder holder;

    RecentTravelItemClickListener(RecentTravelViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        // Missing travel data or an empty URL makes the tap a no-op, so a row without a link does
        // nothing.
        if (holder.recentTravel != null && !StringUtils.isEmpty(holder.recentTravel.jumpUrl)) {

            ClickTracker.trackServiceLabelClick(1);

            WebviewLauncher.launch(holder.itemView.getContext(), holder.recentTravel.jumpUrl);

        }

    }

}
