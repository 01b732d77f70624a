/*
 * Binds one recent-shift record from the recent-travel response into a home page service card row.
 * The constructor looks up every child view once and attaches three click listeners built around
 * this holder. bind then fills or hides each part from item.recentShiftData, and keeps that record
 * and its first and last station in fields, so the listeners see the state of the most recent
 * bind. Every text part follows one rule: it is shown with its value when that value is non-empty
 * and set to GONE otherwise, so a recycled row does not keep text from a previous shift.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peltelin.driver.R;
import com.peltelin.driver.nmodel.NRecentTravelResponse;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.KfTextView;

public class ServiceLabelViewHolder extends RecyclerView.ViewHolder {
    private final KfTextView shiftText;
    private final KfTextView plateNumText;
    private final KfTextView hourText;
    private final KfTextView dateText;

    private final KfTextView btnText;

    // 起点信息
    private final LinearLayout startPointContainer;
    private final KfTextView startAddressView;

    // 终点信息
    private final LinearLayout endPointContainer;
    private final KfTextView endAddressText;

    private final KfTextView stationText;
    private final LinearLayout stationListInfo;

    private final RelativeLayout cardSubtitleView;
    private final KfTextView cardSubtitleText;
    private final ImageView warningIcon;

    /**
     * Set only when the bound shift has at least one station; with a single station, firstStation
     * and lastStation are the same item.
     */
    private NRecentTravelResponse.Data.StationItem firstStation;
    private NRecentTravelResponse.Data.StationItem lastStation;
    /**
     * Package-visible, unlike the other fields, so code in this package that holds this holder,
     * such as the click listener classes, can read the shift bound last.
     */
    NRecentTravelResponse.Data.RecentShiftData shiftData;

    public ServiceLabelViewHolder(@NonNull View itemView) {
        super(itemView);
        shiftText = itemView.findViewById(R.id.shift_tv);
        plateNumText = itemView.findViewById(R.id.plate_num_tv);
        hourText = itemView.findViewById(R.id.time_hour_tv);
        dateText = itemView.findViewById(R.id.time_date_tv);

        btnText = itemView.findViewById(R.id.btn);

        startPointContainer = itemView.findViewById(R.id.start_point_container);
        startAddressView = itemView.findViewById(R.id.start_address_tv);

        endPointContainer = itemView.findViewById(R.id.end_point_container);
        endAddressText = itemView.findViewById(R.id.end_address_tv);

        stationListInfo = itemView.findViewById(R.id.station_list_info);
        stationText = itemView.findViewById(R.id.station_tv);

        cardSubtitleView = itemView.findViewById(R.id.card_subtitle_view);
        cardSubtitleText = itemView.findViewById(R.id.card_subtitle_txt_view);
        warningIcon = itemView.findViewById(R.id.ic_warning_tag);

        // Each of the contract subtitle, the whole row and the station summary gets its own
        // listener. All three receive the holder rather than a fixed record, so they work with
        // whatever bind stored most recently.
        cardSubtitleView.setOnClickListener(new ContractClickListener(this));
        itemView.setOnClickListener(new TravelButtonClickListener(this));
        stationListInfo.setOnClickListener(new OrderClickListener(this));
    }

    public void bind(NRecentTravelResponse.Data item) {
        // A missing response, or one without recentShiftData, hides the whole row and returns
        // early, leaving the fields from the previous bind unchanged.
        if (item == null || item.recentShiftData == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        shiftData = item.recentShiftData;
        itemView.setVisibility(View.VISIBLE);


        if (!StringUtils.isEmpty(shiftData.plateNo)) {
            plateNumText.setVisibility(View.VISIBLE);

            // The plate number is inserted into a localized format string rather than shown raw.
            String shiftNo = plateNumText.getContext().getResources().getString(R.string.shift_card_plate_no, shiftData.plateNo);
            plateNumText.setText(shiftNo);
        } else {
            plateNumText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(shiftData.shiftId)) {
            shiftText.setVisibility(View.VISIBLE);
            shiftText.setText(shiftData.shiftId);
        } else {
            shiftText.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(shiftData.time)) {
            hourText.setVisibility(View.VISIBLE);
            hourText.setText(shiftData.time);
        } else {
            hourText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(shiftData.date)) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(shiftData.date);
        } else {
            dateText.setVisibility(View.GONE);
        }

        // Only a null btn hides the button; when btn exists, its text is set even if that text is
        // empty.
        if (shiftData.btn != null) {
            btnText.setVisibility(View.VISIBLE);
            btnText.setText(shiftData.btn.text);
        } else {
            btnText.setVisibility(View.GONE);
        }


        // 有station信息
        if (shiftData.stationList != null && shiftData.stationList.size() > 0) {
            // The first entry supplies the start point and the last entry the end point. For a
            // list of five stations, the summary shows the count 5 and the names of entries 0 and
            // 4.
            firstStation = shiftData.stationList.get(0);
            lastStation = shiftData.stationList.get(shiftData.stationList.size() - 1);
            stationListInfo.setVisibility(View.VISIBLE);
            stationText.setText(stationText.getContext().getResources().getString(R.string.station_carpool_home_page_shift, shiftData.stationList.size()));
            // 起点信息
            if (!StringUtils.isEmpty(firstStation.stationName)) {
                startPointContainer.setVisibility(View.VISIBLE);
                startAddressView.setText(firstStation.stationName);
            } else {
                startPointContainer.setVisibility(View.GONE);
            }

            // 终点信息
            if (!StringUtils.isEmpty(lastStation.stationName)) {
                endPointContainer.setVisibility(View.VISIBLE);
                endAddressText.setText(lastStation.stationName);
            } else {
                endPointContainer.setVisibility(View.GONE);
            }
        } else {
            firstStation = null;
            lastStation = null;
            stationListInfo.setVisibility(View.GONE);
            startPointContainer.setVisibility(View.GONE);
            endPointContainer.setVisibility(View.GONE);
        }
        // The contract area is shown whenever contractInfo exists, even if its text is empty and
        // only the icon remains.
        if (shiftData.contractInfo != null) {
            cardSubtitleView.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(shiftData.contractInfo.text)) {
                cardSubtitleText.setVisibility(View.VISIBLE);
                // The contract text goes through StringUtils.formatText instead of being set
                // verbatim.
                cardSubtitleText.setText(StringUtils.formatText(shiftData.contractInfo.text));
            } else {
                cardSubtitleText.setVisibility(View.GONE);
            }
            // Glide loads the icon with the application context, so the request follows the
            // application's lifecycle, not this row's. When no icon is given, nothing is loaded
            // into warningIcon.
            if (shiftData.contractInfo.icon != null && !StringUtils.isEmpty(shiftData.contractInfo.icon)) {
                Glide.with(com.peltelin.driver.gsui.base.AppHelper.getContext()).load(shiftData.contractInfo.icon).into(warningIcon);
            }
        } else {
            cardSubtitleView.setVisibility(View.GONE);
        }
    }
}
