/*
 * Shows the unread message count badge and the newest message card on the home page. bind stores
 * the card and count in fields, and refreshView renders from those fields. The constructor must
 * call initViews before refreshView, because refreshView uses the views it looks up. The first
 * render, with no card and a count of 0, hides both the badge and the content.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.data.MsgCenterModel;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.sdk.widget.KfTextView;

public class MessageCountViewHolder extends RecyclerView.ViewHolder {
    private static final int MIN_COUNT = 1;
    private static final int MAX_COUNT = 99;
    private com.peltelin.driver.gsui.main.homepage.model.HomePageCardModel messageData;
    private KfTextView msgCountText;
    private LinearLayout contentContainer;
    private KfTextView descText;
    private KfTextView fromTimeText;
    private int count = 0;

    public MessageCountViewHolder(@NonNull View itemView, boolean emergency) {
        super(itemView);
        initViews();
        refreshView();
        // Emergency rows get no click listener, so tapping them does nothing here.
        if (!emergency) {
            this.itemView.setOnClickListener(new MessageClickListener(this));
        }
    }

    public MessageCountViewHolder(@NonNull View itemView) {
        this(itemView, false);
    }

    public void refreshView() {
        // The count is capped at MAX_COUNT and hidden below MIN_COUNT: 150 shows "99", 7 shows
        // "7", and 0 or a negative count hides the badge.
        int showCount = Math.min(count, MAX_COUNT);
        if (showCount < MIN_COUNT) {
            msgCountText.setVisibility(View.GONE);
        } else {
            msgCountText.setVisibility(View.VISIBLE);
            msgCountText.setText(String.valueOf(showCount));
        }
        // Without a card, only the content area is hidden; the badge still follows the count.
        if (messageData != null && messageData.msgCard != null) {
            contentContainer.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(messageData.msgCard.mTitle)) {
                descText.setText(messageData.msgCard.mTitle);
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setVisibility(View.GONE);
            }

            // mPushTime is multiplied by 1000 to turn seconds into milliseconds, and the long
            // literal makes the product a long.
            String timeStr = TimeUtils.formatTimeAgo(fromTimeText.getContext(), 1000L * messageData.msgCard.mPushTime);
            if (!StringUtils.isEmpty(timeStr)) {
                fromTimeText.setText(timeStr);
                fromTimeText.setVisibility(View.VISIBLE);
            } else {
                fromTimeText.setVisibility(View.GONE);
            }
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        this.msgCountText = this.itemView.findViewById(R.id.msg_count_tv);
        this.descText = this.itemView.findViewById(R.id.desc_tv);
        this.fromTimeText = this.itemView.findViewById(R.id.from_time_tv);
        this.contentContainer = this.itemView.findViewById(R.id.content_container);
    }

    public void bind(MsgCenterModel item) {
        // A null item returns early and leaves the previously bound card and count on screen.
        if (item == null) {
            return;
        }
        messageData = item.getModel();
        count = item.getUnReadCount();
        refreshView();
    }
}
