/*
 * Renders the trip-end screen for station orders from the fee card of a TripEndDetail. It inflates
 * its own layout instead of the base one, then fills a header, a dynamic list of detail rows, the
 * start and end stations, a status icon and a detail-page link. The presenter drives it:
 * onCreateView hands control back through presenter.onStart, and the presenter then calls
 * setHeaderView and updateBottomButtons with the loaded detail. The bottom bar always offers a
 * single go-home button that finishes the activity, whatever the pay or online status.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract.TripEndFooterView;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.webview.WebviewLauncher;

/**
 * 站台单行程结束详情页面
 */
public class StationTripEndView extends BaseTripEndView implements TripEndFooterView {

    private String orderId;

    public StationTripEndView(TripEndActivity activity) {
        super(activity);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onCreateView(LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        // Replaces the base layout instead of calling super, so the container holds the station
        // layout. setPresenter must already have run, because presenter.onStart is called at
        // the end.
        container = parent;
        inflater.inflate(R.layout.layout_station_trip_end_detail, container, true);

        bottomButtons = container.findViewById(R.id.bottom_btns);
        presenter.onStart();
    }


    @Override
    protected void showGoHomeButton() {
        // Replaces the base go-home button with the station label and a listener that finishes the
        // hosting activity.
        bottomButtons.setPrimaryButton(R.string.trip_end_station_order_go_home, new StationFinishListener(this));
    }

    @Override
    public void updateBottomButtons(TripEndDetail detail) {
        // Unlike the base class, this makes no pay or online check. Any non-null detail gets the
        // go-home button with style 2, and a null detail resets the bar to style 0.
        if (detail != null) {
            showGoHomeButton();
            bottomButtons.setStyle(2);
        } else {
            bottomButtons.setStyle(0);
        }
    }

    // TripEndFooterView接口实现
    @Override
    public void setHeaderView(@NonNull TripEndDetail detail) {
        // The container is set only in onCreateView, so a call made before the view exists is
        // logged and ignored.
        if (container == null) {
            com.didi.sdk.foundation.core.logger.api.LoggerFacade.getInstance().info("[station_trip_end][setHeaderView] NULL");
            return;
        }

        // Everything below reads the fee card, so without one the screen keeps its layout
        // defaults.
        if (detail.feeCard == null) {
            return;
        }

        TripEndDetail.FeeCard feeCard = detail.feeCard;

        // 票贴Header信息
        LinearLayout llStationInfo = container.findViewById(R.id.ll_station_info);
        ImageView ivShiftTag = container.findViewById(R.id.iv_shift_tag);
        TextView tvShiftId = container.findViewById(R.id.tv_shift_id);
        TextView tvPlateId = activity.findViewById(R.id.tv_plate_id);
        if (feeCard.cardHeader != null) {
            // The tag image is loaded by URL through Glide with the application context, so the
            // request is bound to the application rather than to this activity. An empty tag hides
            // the image.
            if (!TextUtils.isEmpty(feeCard.cardHeader.tag)) {
                Glide.with(DriverApplication.getInstance().getApplicationContext()).load(feeCard.cardHeader.tag).centerCrop().into(ivShiftTag);
                ivShiftTag.setVisibility(View.VISIBLE);
            } else {
                ivShiftTag.setVisibility(View.GONE);
            }
            tvShiftId.setText(feeCard.cardHeader.shiftId);
            tvPlateId.setText(feeCard.cardHeader.plateId);
            if (!TextUtils.isEmpty(feeCard.cardHeader.headerColor)) {
                // The background drawable is wrapped and mutated before tinting, so the tint does
                // not spread to other views that share the same drawable state. A string that
                // Color.parseColor rejects throws, and the exception is only printed, leaving the
                // original background.
                Drawable mDrawable = DrawableCompat.wrap(llStationInfo.getBackground()).mutate();
                try {
                    DrawableCompat.setTint(mDrawable, Color.parseColor(feeCard.cardHeader.headerColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        LinearLayout llDetailContainer = container.findViewById(R.id.ll_detail_container);
        // Detail信息需要动态展示在页面上
        if (feeCard.cardDetail != null && feeCard.cardDetail.size() > 0) {
            for (TripEndDetail.CardDetailItem item :
                    feeCard.cardDetail) {
                // A row is added when either the name or the value is non-empty, and an item with
                // both empty is skipped. For example, items ("Seats", "3") and ("", "") produce
                // one row.
                if (!TextUtils.isEmpty(item.name) || !TextUtils.isEmpty(item.value)) {
                    // Inflated with attachToRoot false so the container's layout params are
                    // applied, then added explicitly on the next lines.
                    View detailItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_trip_end_station__detail_item, llDetailContainer, false);
                    TextView tvItemData = detailItemView.findViewById(R.id.tv_item_data);
                    TextView tvItemName = detailItemView.findViewById(R.id.tv_item_name);
                    tvItemData.setText(item.value);
                    tvItemName.setText(item.name);
                    llDetailContainer.addView(detailItemView);
                }
            }
        } else {
            // A null or empty list hides the whole detail block.
            llDetailContainer.setVisibility(View.GONE);
        }


        // 发车站/客运站信息
        TextView tvFrom = container.findViewById(R.id.tv_from);
        TextView tvTo = container.findViewById(R.id.tv_to);
        // Without station details, the from and to labels keep whatever text the layout defines.
        if (feeCard.stationDetail != null) {
            tvFrom.setText(feeCard.stationDetail.start);
            tvTo.setText(feeCard.stationDetail.end);
        }
        // 行程状态ICON
        ImageView ivTripStatusIcon = container.findViewById(R.id.iv_trip_status_icon);
        if (!TextUtils.isEmpty(feeCard.statusIconUrl)) {
            Glide.with(DriverApplication.getInstance().getApplicationContext()).load(feeCard.statusIconUrl).centerCrop().into(ivTripStatusIcon);
            ivTripStatusIcon.setVisibility(View.VISIBLE);
        } else {
            ivTripStatusIcon.setVisibility(View.GONE);
        }
        // 查看详情按钮
        TextView tvOpenDetail = container.findViewById(R.id.tv_open_detail);
        if (feeCard.detailButton != null) {
            tvOpenDetail.setText(feeCard.detailButton.detailButtonText);
            // The button text is shown whenever detailButton exists, but a click opens the page
            // only when detailUrl is non-empty.
            if (!TextUtils.isEmpty(feeCard.detailButton.detailUrl)) {
                tvOpenDetail.setOnClickListener((v) ->
                        openDetailUrl(feeCard, v));
            }

        } else {
            tvOpenDetail.setVisibility(View.GONE);
        }
    }

    /**
     * 打开详情url
     */
    private void openDetailUrl(TripEndDetail.FeeCard feeCard, View view) {
        // Opens the detail URL in the app's web view from the hosting activity.
        // feeCard.detailButton is non-null here because the listener is attached only after that
        // check.
        WebviewLauncher.launch(activity, feeCard.detailButton.detailUrl);
    }

}
