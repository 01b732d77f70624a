/*
 * Builds and fills the cancelled-trip page inside the activity's root view. The activity first
 * attaches a page presenter and then calls onCreateView, which inflates the cancel layout into the
 * given container, looks up the title, bottom buttons and tag stub, and tells the presenter the
 * views exist. bindDetail and setButtonStyle then rely on those looked-up views. Binding fills the
 * title, the passenger info and an optional tag badge. The button style depends on the scene and
 * on OnlineStatusManager's online state. onDestroyView empties the container and detaches the presenter.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract;
import com.peltelin.driver.gsui.orderflow.tripend.holder.TripEndAddressHolder;
import com.peltelin.driver.gsui.orderflow.tripend.widget.BottomButtonsView;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.model.TagInfo;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.ui.FreeCommissionView;

/***
 * the trip cancel page
 */
public class TripCancelView implements TripEndContract.TripEndSummaryView {

    /**
     * Must be set through setPresenter before onCreateView or onDestroyView, because both call it.
     */
    TripEndContract.TripEndActions presenter;
    private TripEndActivity activity;
    /**
     * Application context, used for the passenger holder instead of the activity.
     */
    private Context appContext;

    private TextView titleView;
    private BottomButtonsView bottomButtons;
    private ViewStub freeCommissionStub;
    private ViewGroup container;
    /**
     * Looked up the first time the tag stub is shown, then reused.
     */
    private FreeCommissionView freeCommissionView;
    private String titleText;

    public TripCancelView(TripEndActivity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public RawActivity getActivity() {
        return activity;
    }

    @Override
    public void onCreateView(LayoutInflater layoutInflater, @NonNull ViewGroup layout) {
        container = layout;
        // attachToRoot is true, so the layout's views become children of the container and are
        // found below by id on the container itself.
        layoutInflater.inflate(R.layout.layout_trip_end_cancel, container, true);
        titleView = (TextView) container.findViewById(R.id.txt_title);
        bottomButtons = (BottomButtonsView) container.findViewById(R.id.bottom_btns);
        freeCommissionStub = (ViewStub) container.findViewById(R.id.cancel_free_commission_vs);
        presenter.onStart();
    }

    @Override
    public void setPresenter(TripEndContract.TripEndActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        if (container != null) {
            // This clears the whole container, which is the activity's rootView, not just the
            // views this page added.
            container.removeAllViews();
        }
        presenter.onStop();
    }


    @Override
    public void bindDetail(@NonNull TripEndDetail detail) {
        // This repeats the check TripEndActivity.showBody makes for scene 3. Here a missing title
        // closes the activity rather than leaving the title empty.
        if (detail.controlTitle == null) {
            activity.finish();
            return;
        }

        titleView.setText(detail.controlTitle);

        final View passengerView = container.findViewById(R.id.ll_passenger_info);
        new TripEndAddressHolder(appContext, passengerView).bind(detail);

        bindTag(detail);
    }

    private void bindTag(TripEndDetail detail) {
        // container is null until inflate runs, so binding before inflation only hides the tag.
        if (detail.tag_info == null || container == null) {
            hideTagView();
            return;
        }

        TagInfo tagInfo = detail.tag_info;
        // All five fields must be non-empty for the badge to show. backgroudPicUrl is passed along
        // but not checked, so it may be empty.
        if (StringUtils.isEmpty(tagInfo.text)
                || StringUtils.isEmpty(tagInfo.backgroundColor)
                || StringUtils.isEmpty(tagInfo.icon)
                || StringUtils.isEmpty(tagInfo.borderColor)
                || StringUtils.isEmpty(tagInfo.textColor)) {
            hideTagView();
            return;
        }

        // Making the stub visible inflates it on the first call. free_commission is then found in
        // the container and cached.
        freeCommissionStub.setVisibility(View.VISIBLE);
        if (freeCommissionView == null) {
            freeCommissionView = (FreeCommissionView) container.findViewById(R.id.free_commission);
        }

        freeCommissionView.setData(tagInfo.text, tagInfo.textColor, tagInfo.icon, tagInfo.backgroudPicUrl, tagInfo.backgroundColor,
                tagInfo.borderColor);
    }

    private void hideTagView() {
        // only hide the stub once it has been inflated
        if (freeCommissionStub.getParent() != null) {
            return;
        }
        freeCommissionStub.setVisibility(View.GONE);
    }

    @Override
    public void setButtonStyle(TripEndDetail detail, int scene) {
        // A null detail always gives style 0, whatever the scene.
        if (detail != null) {
            bottomButtons.setStyle(computeButtonStyle(scene));
        } else {
            bottomButtons.setStyle(0);
        }
    }

    @BottomButtonsView.Style
    private int computeButtonStyle(int scene) {
        // Scene 1 gives style 0 without setting any button listeners. For other scenes the
        // listeners are installed here before the style is returned. For example, scene 3 while
        // online sets done and discard and returns 3, while offline sets only go home and returns
        // 2.
        if (1 == scene) {
            return 0;
        }
        if (OnlineStatusManager.getInstance().isOnline()) {
            showFinishButtons();
            return 3;
        } else {
            showGoHomeButton();
            return 2;
        }
    }

    private void showGoHomeButton() {
        bottomButtons.setPrimaryButton(R.string.trip_end_order_go_home, new TripEndFinishListener(this));
    }

    private void showFinishButtons() {
        showDoneAndDiscardButtons();
    }


    private void showDoneAndDiscardButtons() {
        bottomButtons.setPrimaryButton(R.string.trip_end_order_done, new ConfirmClickListener(this));
        bottomButtons.setSecondaryButton(R.string.trip_end_order_discard, new ReturnClickListener(this));
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
