/*
 * Renders the boarding screen of a station trip. It shows one of two headers: the arrived header
 * with passenger counts, or the not-yet-arrived header built from a route-planning station. Below
 * it sit a passenger list and a scan-ticket entry. The view is passive: a GetOnPresenterApi pushes
 * data into it through the GetOnMvpView and StationView methods, and passenger confirmations and
 * ticket-check results go back to that presenter. Opening the drop-off page and the all-passengers
 * page needs the order-serving activity as the host, while the trip-end screen is started whatever
 * the host is.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.util.DisplayUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.tripinfo.TripInfoFragment;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.FragmentRouter;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.StationView;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff.GetOffFragment;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;
import com.peltelin.driver.orderflow.common.util.PassengerCallHelper;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.util.ScreenUtils;

import java.util.List;

public class GetOnView extends RelativeLayout implements StationView, GetOnMvpView {

    /**
     * Adapter for the passenger rows; its item count is what adjustListHeight uses to choose
     * between a fixed, scrollable height and wrap content.
     */
    private ActionListenerResolver listAdapter;
    Context context;
    TextView scrollUpView;
    /**
     * Because inflate is called with this view as the root, the returned view is GetOnView itself,
     * so changing these layout params resizes the whole widget.
     */
    private View contentView; //使用contentView控制控件的高度

    private RecyclerView recyclerView;

    private GetOnArrivedHeaderView arrivedHeaderView;
    private GetOnNotArrivedHeaderView notArrivedHeaderView;
    private View scanTicketEntrance;

    /**
     * Set through setPresenter after construction; the methods that forward to it do not check for
     * null, so it must be set before the view is used.
     */
    private GetOnPresenterApi presenter;

    private static final String BLACK_COLOR = "#000000";

    /**
     * 列表滚动所需； 当列表数据条数 <= MIN_SCROLL_ITEMS 时，不触发scrollUp逻辑，这时候正常加载列表数据
     */
    private static final int MIN_SCROLL_ITEMS = 3;

    /**
     * 设置每个item高度为85dp
     */
    private static final int ITEM_HEIGHT_DP = 85;

    /**
     * 列表滚动所需； 最大只显示5个items
     */
    private static final int MAX_VISIBLE_ITEMS = 5;
    public static final int DEFAULT_SIZE = 256;

    public GetOnView(Context context) {
        super(context);
        initView(context);
    }

    public GetOnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void setPresenter(GetOnPresenterApi presenter) {
        this.presenter = presenter;
    }

    /**
     * Called once from each constructor: inflates the layout into this view, sets up the list with
     * a linear layout manager, a divider and the adapter, and attaches the click and scroll
     * listeners, each of which is given this view so it can call back into it.
     */
    protected void initView(Context context) {
        this.context = context;
        contentView = inflate(context, R.layout.layout_trip_info_get_on, this);

        scanTicketEntrance = findViewById(R.id.layout_scan_ticket_entrance);
        scrollUpView = findViewById(R.id.tv_scroll_up);

        arrivedHeaderView = findViewById(R.id.get_on_arrived_header_view);
        notArrivedHeaderView = findViewById(R.id.get_on_not_arrived_header_view);

        recyclerView = findViewById(R.id.rv_get_on_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));

        listAdapter = new ActionListenerResolver();
        listAdapter.setView(this);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setItemAnimator(null); //抑制默认动画

        scanTicketEntrance.setOnClickListener(new GetOnClickListener(this));

        recyclerView.addOnScrollListener(new HideOnScrollListener(this));

        // A tap on the arrived header opens the all-passengers page through OpenAllOrdersListener;
        // the not-arrived header has its own handler.
        arrivedHeaderView.setOnBusinessClickListener(new OpenAllOrdersListener(this));
        notArrivedHeaderView.setOnBusinessClickListener(new GetOnHeaderListener(this));
    }

    /**
     * Switches to the arrived header and hands it the station model, even when that model is null,
     * before the null check returns. When the show type is 2 and the boarded count equals the
     * total, for example 4 of 4, the presenter is told that boarding is complete.
     */
    @Override
    public void updateHeaderView(final StationOrderModel getOnData) {
        LoggerFacade.getInstance().info("GetOnView --->>> updateHeaderView StationOrderModel: " + getOnData);

        final int PASSENGER_COMPLETED = 2;
        notArrivedHeaderView.setVisibility(GONE);
        arrivedHeaderView.setVisibility(VISIBLE);
        arrivedHeaderView.updateView(getOnData);
        if (getOnData == null) {
            return;
        }
        // The card and its passenger info may both be absent; without them the completion check is
        // skipped.
        if (getOnData.stationCard != null && getOnData.stationCard.passengerInfo != null) {
            //上车人数已满时通知presenter
            if (getOnData.stationShowType == PASSENGER_COMPLETED && getOnData.stationCard.passengerInfo.currentCnt == getOnData.stationCard.passengerInfo.totalCnt) {
                presenter.confirmPassengerCompleted();
            }
        }
    }

    /**
     * Switches to the not-arrived header for a route-planning station, clears the list through the
     * adapter, then recomputes the height from the adapter's new item count.
     */
    @Override
    public void updateHeaderView(NStationRoutePlanning.StationData stationData) {
        LoggerFacade.getInstance().info("GetOnView --->>> updateHeaderView StationData: " + stationData);
        arrivedHeaderView.setVisibility(GONE);
        notArrivedHeaderView.setVisibility(VISIBLE);
        notArrivedHeaderView.updateView(stationData);
        clearListView();
        adjustListHeight();
    }

    @Override
    public void clearListView() {
        if (listAdapter != null) {
            LoggerFacade.getInstance().info("GetOnView --->>> clearListView");
            listAdapter.clear();
        }
    }

    /**
     * Sends the new counts to whichever header is visible, checking the arrived header first; if
     * neither header is visible the update is dropped.
     */
    @Override
    public void updatePassengerCount(int currentCount, int totalCount) {
        if (context == null) {
            return;
        }
        if (arrivedHeaderView.getVisibility() == VISIBLE) {
            arrivedHeaderView.updatePassengerInfo(currentCount, totalCount);
        } else if (notArrivedHeaderView.getVisibility() == VISIBLE) {
            notArrivedHeaderView.updatePassengerInfo(currentCount, totalCount);
        }
    }

    /**
     * Resizes right after replacing the data, because the fixed height depends on the number of
     * rows.
     */
    @Override
    public void updateListView(List<StationOrderModel.OrderEntity> data) {
        listAdapter.setData(data);
        adjustListHeight();
    }

    /**
     * The scan-ticket entry is shown only while the cached order reports an active station.
     */
    @Override
    public void updateScanTicketEntrance() {
        boolean isStationActive = OrderCache.getInstance().isStationActive();
        scanTicketEntrance.setVisibility(isStationActive ? VISIBLE : GONE);
    }

    /**
     * 列表滚动所需； 条数小于等于三条，则状态栏上移逻辑不生效
     */
    private void adjustListHeight() {
        if (context == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        // With more than three rows the widget gets a fixed height: the header height, the
        // scan-entry height and its margins, plus 85dp per row for at most five rows. For example,
        // 4 rows add 340dp and 8 rows add 425dp, because the row count is capped at 5. With three
        // rows or fewer the widget wraps its content and the scroll-up hint is hidden.
        if (listAdapter.getItemCount() > MIN_SCROLL_ITEMS) {
            // Before the first layout pass the measured heights are 0, so the header and the scan
            // entry are measured without constraints here to get usable heights.
            if (arrivedHeaderView.getMeasuredHeight() == 0) {
                arrivedHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            if (scanTicketEntrance.getMeasuredHeight() == 0) {
                scanTicketEntrance.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            // This cast requires the scan entry's parent to be a LinearLayout; any other parent
            // layout would throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) scanTicketEntrance.getLayoutParams();
            int fixedHeight = arrivedHeaderView.getMeasuredHeight() + scanTicketEntrance.getMeasuredHeight() + layoutParams1.topMargin + layoutParams1.bottomMargin;
            int tempBtnHeight = getResources().getDimensionPixelSize(R.dimen.go_pick_bottom_bar_btn_height);
            int temp = Math.min(MAX_VISIBLE_ITEMS, listAdapter.getItemCount());
            int maxHeight = fixedHeight + DisplayUtil.dp2px(context, temp * ITEM_HEIGHT_DP);
            // If the bottom-bar button height plus this height is taller than the screen, the list
            // part is cut to 255dp, which is three 85dp rows, and the remaining rows scroll.
            if (tempBtnHeight + maxHeight > ScreenUtils.getScreenHeight()) {
                // 超出屏幕高度时，限制列表高度
                maxHeight = fixedHeight + DisplayUtil.dp2px(context, 255f);
            }
            layoutParams.height = maxHeight;
            scrollUpView.setVisibility(VISIBLE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            scrollUpView.setVisibility(GONE);
        }
        // Setting the params back on the view is what requests a new layout with the changed
        // height.
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * Passes the station card under the key params_display_data, and forwards only while the
     * station is active; the cast of the context to FragmentRouter relies on the order-serving
     * host checked first.
     */
    @Override
    public void openStationOffPage(StationOrderModel.StationCard getOffData) {
        //当前界面不是订单服务页，就直接返回
        if (context == null || !(context instanceof OrderServingActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_display_data", getOffData);
        LoggerFacade.getInstance().info("GetOnView --->>> showStationOffPage getOffData: " + getOffData);

        if (OrderCache.getInstance().isStationActive()) {
            LoggerFacade.getInstance().info("GetOnView --->>> forwardToPage GetOffFragment");
            OrderServingUtil.goToFragment(GetOffFragment.class, bundle, (FragmentRouter) context);
        }
    }

    /**
     * Opens the trip-info page with the travel id taken from the order cache's last tag, routed
     * through the host activity's fragment router.
     */
    @Override
    public void openAllOrdersPage() {
        //当前界面不是订单服务页，就不打开全部乘客页面，直接返回
        if (context == null || !(context instanceof OrderServingActivity)) {
            return;
        }

        String mTravelId = OrderCache.getInstance().getLastTag();
        Bundle params = new Bundle();
        params.putString("param_travel_id", mTravelId);
        LoggerFacade.getInstance().info("GetOnView --->>> openAllOrdersPage mTravelId: " + mTravelId);
        OrderServingUtil.goToFragment(TripInfoFragment.class, params, (FragmentRouter) context);
    }

    @Override
    public void openTripEnd() {
        //打开行程结束页
        String mTravelId = OrderCache.getInstance().getLastTag();
        Intent intent = new Intent(DriverApplication.getInstance(), TripEndActivity.class);
        // The activity is started from the application context, not an Activity, so this new-task
        // flag is required for the start to succeed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("params_travel_id", mTravelId);
        intent.putExtra("params_scene", 5);
        LoggerFacade.getInstance().info("GetOnView --->>> goTripEndActivity");
        DriverApplication.getInstance().startActivity(intent);

        // Only closing the order-serving activity depends on this check; the trip-end screen has
        // already been started whatever the host is.
        if (context == null || !(context instanceof OrderServingActivity)) {
            return;
        }
        LoggerFacade.getInstance().info("GetOnView --->>> finish OrderServingActivity");
        ((OrderServingActivity) context).finish();
    }

    @Override
    public void callPassenger(String mainOid) {
        // Dialing needs an Activity, so nothing happens when the view was built with any other
        // kind of context.
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        LoggerFacade.getInstance().info("GetOnView --->>> onClickCallPassenger oid: " + mainOid);
        PassengerCallHelper.getInstance().call((Activity) context, mainOid);
    }

    @Override
    public void confirmPassenger(String passengerId, StationView.CancelListener cancelListener) {
        // The passenger confirmation is forwarded unchanged to the presenter, which sends it
        // through the business controller.
        presenter.confirmPassenger(passengerId, cancelListener);
    }

    @Override
    public void onOnceCheckCompleted(int count) {
        // The presenter adds this count to the cached passenger count and then calls
        // updatePassengerCount back on this view.
        presenter.onOnceCheckCompleted(count);
    }

    @Override
    public View getView() {
        // The widget is its own root view.
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费触摸事件，防止点击穿透
        return true;
    }
}
