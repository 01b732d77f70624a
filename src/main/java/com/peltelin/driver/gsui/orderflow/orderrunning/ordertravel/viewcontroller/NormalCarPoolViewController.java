/*
 * Carpool variant of the travel-screen controller. It adds a serving-message overlay on the map,
 * turns bottom-bar actions into a refresh of a lazily created seat-change component, and shows
 * that component's view in a bottom dialog. seatComponent and seatDialog are shared with
 * SeatDismissListener, which clears both when the dialog closes, and with
 * OrderInfoRefreshCallback, which drives refreshSeatComponent. onCreate must run before any
 * refresh, since it sets orderTravel. Status 4 slides go to the carpool slide handler instead of
 * the base one.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.util.DisplayUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.ChangeSeatFactory;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.ChangeSeatPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.changeseat.ChangeSeatView;
import com.peltelin.driver.gsui.orderflow.common.component.servingMsg.ServingMsgComponent;
import com.peltelin.driver.gsui.orderflow.common.component.servingMsg.presenter.ServingMsgPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.servingMsg.view.ServingMsgView;
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.TravelPresenter;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;

public class NormalCarPoolViewController extends BaseViewController {

    /**
     * Set in onCreate; seat presenters are added to it and removed from it.
     */
    TravelPresenter orderTravel;

    /**
     * Null until the first refresh, and null again after the dialog is dismissed.
     */
    ChangeSeatFactory seatComponent;

    Dialog seatDialog;

    public NormalCarPoolViewController(Context context, FragmentManager fragment) {
        super(context, fragment);
    }

    @Override
    public void onCreate(View contentView, TravelPresenter controller) {
        // Assigned first so refreshSeatComponent and SeatDismissListener can reach the presenter.
        orderTravel = controller;
        super.onCreate(contentView, controller);
        initServingMsg(contentView, controller);
        ((BottomBarPresenter) bottomBarComponent.getPresenter())
                .setClickListener(new OrderInfoRefreshCallback(this));
        // The bar's seat button is the carpool page's: its tap opens the seat picker.
        bottomBarView.showChangeSeat();
        LoggerFacade.getInstance().info("NormalCarPoolViewController onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing an open dialog also runs SeatDismissListener, which removes the seat presenter.
        if (seatDialog != null) {
            seatDialog.dismiss();
        }
        LoggerFacade.getInstance().info("NormalCarPoolViewController onDestroy");
    }

    @Override
    protected void handleStatusFour(NOrderInfo orderInfo, Bundle bundle) {
        // Status 4 ends the charge as a single order does; the context must be an
        // OrderServingActivity.
        OrderServingUtil.handleOrderSlide((OrderServingActivity) context, orderInfo);
    }

    void refreshSeatComponent(NOrderInfo orderInfo) {
        // The component, its presenter registration and its listener are set up once; later calls
        // only refresh.
        if (seatComponent == null) {
            seatComponent = new ChangeSeatFactory();
            seatComponent.init(context, null, tag);
            orderTravel.addPresenter(seatComponent.getPresenter());
            ChangeSeatPresenter presenter = ((ChangeSeatPresenter) seatComponent.getPresenter());
            presenter.setListener(createSeatChangeListener());
        }
        ((ChangeSeatPresenter) seatComponent.getPresenter())
                .init(orderInfo.mOrderId, orderInfo.mTravelId);
    }

    private ChangeSeatPresenter.ChangeSeatListener createSeatChangeListener() {
        return new SeatChangeListener(this);
    }

    final void showSeatDialog() {
        if (seatDialog == null) {
            // An existing dialog is reused, with its listener and content set again.
            seatDialog = new Dialog(context, R.style.Dialog);
        }
        seatDialog.setOnDismissListener(new SeatDismissListener(this));
        // Not cancelable, so the back key does not close it. It closes through toggleSeatDialog,
        // onDestroy or a status broadcast.
        seatDialog.setCancelable(false);
        // Needs seatComponent, so refreshSeatComponent must have run first.
        seatDialog.setContentView(((ChangeSeatView) seatComponent.getView()).getView());
        WindowManager.LayoutParams layoutParams = seatDialog.getWindow().getAttributes();
        // Pins the dialog to the bottom at full width and content height; the zero decor padding
        // lets the content reach the screen edges.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        seatDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        seatDialog.getWindow().setAttributes(layoutParams);
        toggleSeatDialog(true);
    }

    final void toggleSeatDialog(boolean open) {
        // Does nothing when no dialog exists, for example after a dismissal has cleared it.
        if (seatDialog == null) {
            return;
        }
        if (open) {
            // Opening slides the seat view in from the bottom with deceleration, then shows the
            // dialog.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_in_from_bottom);
            animation.setInterpolator(new DecelerateInterpolator());
            ((ChangeSeatView) seatComponent.getView()).startAnimation(animation);
            seatDialog.show();
        } else {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_out_to_bottom);
            animation.setInterpolator(new DecelerateInterpolator());
            ((ChangeSeatView) seatComponent.getView()).startAnimation(animation);
            // Dismissing runs SeatDismissListener, which sets seatComponent and seatDialog to
            // null.
            seatDialog.dismiss();
        }
    }

    @Override
    protected void onReceiveAction(String action) {
        // Any received status broadcast closes the seat dialog before the base logging.
        toggleSeatDialog(false);
        super.onReceiveAction(action);
    }

    private void initServingMsg(View contentView, TravelPresenter controller) {
        ServingMsgComponent component = new ServingMsgComponent();
        component.init(context, null, tag);
        ViewGroup mapContainer = (ViewGroup) contentView.findViewById(R.id.map_layout);
        ServingMsgView servingMsgView = (ServingMsgView) component.getView();
        // The view is added to map_layout before its layout params are read, so the params come
        // from that container; the cast assumes it is a RelativeLayout.
        mapContainer.addView(servingMsgView);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) servingMsgView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Top margin of 140 dp and side margins of 20 dp are converted to pixels for this context,
        // with the view centered horizontally at wrapped width.
        layoutParams.topMargin = DisplayUtil.dip2px(context, 140);
        layoutParams.leftMargin = DisplayUtil.dip2px(context, 20);
        layoutParams.rightMargin = DisplayUtil.dip2px(context, 20);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        controller.addPresenter((ServingMsgPresenter) component.getPresenter());
    }
}
