/*
 * Shared base for the trip-end screens. It holds the container, presenter, activity and bottom
 * button bar that subclasses fill in, inflates the default trip-end layout, and chooses the bottom
 * buttons. The presenter must be set through setPresenter before onCreateView or onDestroyView,
 * since both call it. The button choice depends on the presenter's trip data and the global online
 * status, and each button's listener either calls back into the presenter or finishes the
 * activity.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract.TripEndActions;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract.TripEndHeaderView;
import com.peltelin.driver.gsui.orderflow.tripend.widget.BottomButtonsView;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.orderflow.tripend.pojo.TripEndDetail;

/**
 * 行程结束页面的公共内容
 */
public class BaseTripEndView implements TripEndHeaderView {
    protected ViewGroup container;
    protected TripEndActions presenter;
    protected TripEndActivity activity;
    protected BottomButtonsView bottomButtons;

    public BaseTripEndView(TripEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPresenter(TripEndActions actions) {
        this.presenter = actions;
    }

    @Override
    public RawActivity getActivity() {
        return activity;
    }

    @Override
    public void onCreateView(LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        container = parent;
        inflater.inflate(R.layout.layout_trip_end_detail, container, true);

        bottomButtons = container.findViewById(R.id.bottom_btns);
        // The presenter is notified only after the layout and the bottom bar exist, so the views
        // it fills are already present.
        presenter.onStart();
    }

    @Override
    public void onDestroyView() {
        if (container != null) {
            container.removeAllViews();
        }
        presenter.onStop();
    }


    @Override
    public void updateBottomButtons(TripEndDetail detail) {
        if (detail != null) {
            bottomButtons.setStyle(computeButtonStyle());
        } else {
            bottomButtons.setStyle(0);
        }
    }

    /**
     * 计算底部布局样式
     *
     * @return 底部区域样式
     */
    @BottomButtonsView.Style
    private int computeButtonStyle() {
        // Pay status 1 counts as paid and gives style 0, with no buttons set here. Otherwise an
        // online driver gets done and discard buttons with style 3, and an offline driver gets
        // only go-home with style 2. The buttons are set before returning, so they are configured
        // before setStyle receives the value.
        if (1 != presenter.getModel().getTripEndData().getDetail().isPay) {
            // 如果不是支付成功, 则根据在线状态决定按钮
            if (OnlineStatusManager.getInstance().isOnline()) {
                // 在线时展示两个按钮
                showDoneAndDiscardButtons();
                return 3;
            } else {
                // 否则只展示"回家"按钮
                showGoHomeButton();
                return 2;
            }
        }
        return 0;
    }

    protected void showGoHomeButton() {
        bottomButtons.setPrimaryButton(R.string.trip_end_order_go_home, new BaseFinishListener(this));
    }

    private void showDoneAndDiscardButtons() {
        bottomButtons.setPrimaryButton(R.string.trip_end_order_done, new DoneClickListener(this));
        bottomButtons.setSecondaryButton(R.string.trip_end_order_discard, new DiscardClickListener(this));
    }


}
