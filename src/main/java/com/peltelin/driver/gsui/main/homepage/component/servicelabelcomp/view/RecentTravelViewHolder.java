/*
 * Shows the driver's most recent travel in a list row: a tip counting prepared travels, a coloured
 * time text, the from and to addresses, and an action button. bind copies the travel into
 * recentTravel, which the two click listeners read when tapped. It also shows or hides each part
 * depending on whether its data is present.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.nmodel.NRecentTravelResponse;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.KfTextView;

public class RecentTravelViewHolder extends RecyclerView.ViewHolder {

    private static final String DESC_COLOR = "#262626";

    private LinearLayout container;
    private KfTextView tipView;
    private KfTextView descView;
    private LinearLayout fromLayout;
    private LinearLayout toLayout;
    private KfTextView fromAddressView;
    private KfTextView toAddressView;
    private KfTextView buttonView;

    NRecentTravelResponse.Data.RecentTravelData recentTravel;

    public RecentTravelViewHolder(@NonNull View itemView) {

        super(itemView);

        container = itemView.findViewById(R.id.container);
        tipView = itemView.findViewById(R.id.tip_tv);
        descView = itemView.findViewById(R.id.desc_tv);
        fromLayout = itemView.findViewById(R.id.from_ll);
        toLayout = itemView.findViewById(R.id.to_ll);
        fromAddressView = itemView.findViewById(R.id.from_adr_tv);
        toAddressView = itemView.findViewById(R.id.to_adr_tv);
        buttonView = itemView.findViewById(R.id.btn);

        // The whole item view starts GONE, and bind never changes itemView's visibility, only the
        // inner container's.
        itemView.setVisibility(View.GONE);

    }

    public void bind(NRecentTravelResponse.Data data) {

        // With no data, the container is hidden and recentTravel keeps its previous value.
        // Listeners attached earlier therefore still act on that older travel.
        if (data == null || data.recentTravelData == null) {

            container.setVisibility(View.GONE);

            return;

        } else {

            this.recentTravel = data.recentTravelData;

            container.setVisibility(View.VISIBLE);

        }

        // The tip appears only for a positive count, which is formatted into the string resource;
        // a count of 3 fills the resource's placeholder with 3.
        if (data.preparedTravelCount > 0) {

            this.tipView.setText(tipView.getContext().getResources().getString(R.string.home_page_recent_travel_tip, data.preparedTravelCount));

            this.tipView.setVisibility(View.VISIBLE);

        } else {

            this.tipView.setVisibility(View.GONE);

        }

        if (StringUtils.isEmpty(this.recentTravel.timeText)) {

            this.descView.setVisibility(View.GONE);

        } else {

            this.descView.setText(StringUtils.colorText(this.recentTravel.timeText,  DESC_COLOR, 25));

            this.descView.setVisibility(View.VISIBLE);

        }

        if (StringUtils.isEmpty(this.recentTravel.fromAddress)) {

            this.fromLayout.setVisibility(View.GONE);

        } else {

            this.fromAddressView.setText(this.recentTravel.fromAddress);

            this.fromLayout.setVisibility(View.VISIBLE);

        }

        if (StringUtils.isEmpty(this.recentTravel.toAddress)) {

            this.toLayout.setVisibility(View.GONE);

        } else {

            this.toAddressView.setText(this.recentTravel.toAddress);

            this.toLayout.setVisibility(View.VISIBLE);

        }

        // A button whose enabled flag is 1 is fully opaque. Any other value dims it to 0.65 alpha,
        // but it stays visible and clickable; its listener checks the flag again.
        if (this.recentTravel.button != null) {

            this.buttonView.setVisibility(View.VISIBLE);

            this.buttonView.setText(this.recentTravel.button.text);

            if (this.recentTravel.button.enabled == 1) {

                this.buttonView.setAlpha(1f);

            } else {

                this.buttonView.setAlpha(0.65f);

            }

        } else {

            this.buttonView.setVisibility(View.GONE);

        }

        // New listeners are created on every bind. They hold the holder, not the data, so they
        // read whichever travel was bound last.
        buttonView.setOnClickListener(new RecentTravelButtonClickListener(this));

        itemView.setOnClickListener(new RecentTravelItemClickListener(this));


    }

}
