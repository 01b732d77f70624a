/*
 * Card holder for broadcast messages. It finds its title, content, button, time and red-dot views,
 * and bindEntity fills each one from the entity, hiding any view whose data is empty. The compact
 * flag is fixed at construction; it lifts the title width cap and always hides the time and the
 * unread dot. Clicks go to the base class for routing, and an unread card is then marked read in
 * memory at once and saved on a background thread.
 */
package com.peltelin.driver.gsui.main.homepage.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.tools.utils.ThreadUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.homepage.component.taskcardcomp.storage.db.BroadcastCardEntity;
import com.peltelin.driver.gsui.msg.chengjimxylmexph.TextColorUtil;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;

public class BroadcastCardViewHolder extends BaseCardViewHolder {

    protected View itemRoot;
    protected View cardContainer;
    protected TextView titleView;
    protected TextView contentView;
    protected TextView actionButton;
    private TextView timeView;

    private ImageView redPoint;

    /**
     * The base constructor calls initViews and then initListeners, so the view fields are set
     * before this constructor body runs. Adding field initializers to this class would reset those
     * fields afterwards.
     */
    public BroadcastCardViewHolder(View itemView, boolean compact) {
        super(itemView, compact);
    }

    @Override
    public void initViews(View itemView) {
        itemRoot = itemView;
        cardContainer = itemView.findViewById(R.id.fl_card_common);
        titleView = itemView.findViewById(com.didi.zxing.R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        actionButton = itemView.findViewById(R.id.tv_button);
        timeView = itemView.findViewById(R.id.tv_time);
        redPoint = itemView.findViewById(R.id.red_point);
    }

    @Override
    public void initListeners() {
        cardContainer.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void bindEntity(BroadcastCardEntity entity) {
        super.bindEntity(entity);
        bindTitle(entity);
        bindContent(entity);
        bindAction(entity);
        bindTime(entity);
        bindRedPoint(entity);
    }

    private void setTitleSize(int size){
        if(titleView != null){
            titleView.setTextSize(size);
        }
    }

    private void setTitleMaxEms(int maxLine){
        if(titleView != null){
            titleView.setMaxEms(maxLine);
        }
    }

    private void bindTitle(BroadcastCardEntity entity) {
        if (titleView == null) {
            return;
        }

        if (!StringUtils.isEmpty(entity.mTitle)) {
            if (compact) {
                // In compact mode a large pixel value effectively removes the width cap; otherwise
                // the title is capped at the _200_dp dimension.
                titleView.setMaxWidth(2000);
            } else {
                titleView.setMaxWidth(itemView.getContext().getResources().getDimensionPixelSize(R.dimen._200_dp));
            }
            titleView.setText(entity.mTitle);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void bindContent(BroadcastCardEntity entity) {
        if (contentView == null) {
            return;
        }
        if (!StringUtils.isEmpty(entity.mText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(TextColorUtil.format(entity.mText));
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    private void bindAction(BroadcastCardEntity entity) {
        if (actionButton == null) {
            return;
        }
        if (entity.mActionButton != null && !StringUtils.isEmpty(entity.mActionButton.mText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(entity.mActionButton.mText);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void bindRedPoint(BroadcastCardEntity entity) {
        if (redPoint == null) {
            return;
        }
        // The dot shows only for unread cards in full mode, so compact cards never show it.
        if (!entity.mHasRead && !compact) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    private void bindTime(BroadcastCardEntity entity) {
        if (entity.mPushTime > 0 && !compact) {
            StringBuilder builder = new StringBuilder();
            // mPushTime is multiplied by 1000 before formatting, so 1500 becomes 1500000. The
            // returned pieces are joined with no separator.
            String[] timeArray = TimeUtils.splitDateAndTime(itemView.getContext(), entity.mPushTime * 1000);
            if (timeArray.length > 0) {
                for (String str : timeArray) {
                    builder.append(str);
                }
            }
            timeView.setText(builder.toString());
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This runs after the base click routing. The read flag and the dot change right away on
        // the UI thread, so the card reacts without waiting for storage.
        if (entity != null && !entity.mHasRead) {
            entity.mHasRead = true;
            redPoint.setVisibility(View.GONE);
            // 在后台保存已读状态
            ThreadUtils.execute(new MarkReadTask(this));
        }
    }
}
