/*
 * Builds the shared map and bottom-bar layout for a running-order travel screen, and passes
 * order-status broadcasts and bottom-bar slides to per-status handlers that subclasses can
 * override. onCreate must run first. initMap creates childContainer, which initBottomBar then
 * fills, and the receiver and fragment callbacks registered in onCreate are released only by
 * onDestroy. Slides read the current order from OrderServingManager and pick a handler by its
 * mStatus. Broadcasts pass through onReceiveIntent to the onReceiveAction hook.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.didichuxing.map.maprouter.sdk.base.controller.MapRouterController;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.BottomBarComponent;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarContract;
import com.peltelin.driver.gsui.orderflow.common.component.map.FlowMapComponent;
import com.peltelin.driver.gsui.orderflow.common.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.map.view.FlowMapView;
import com.peltelin.driver.gsui.orderflow.common.component.safetycard.GuardIconAttachHelper;
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.common.view.BarrierGroupLayout;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.TravelPresenter;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.task.TaskScheduler;

public class BaseViewController implements ViewController {

    static final String tag = null;

    static final int enterAnimRes = R.anim.view_in_from_bottom;

    static final int exitAnimRes = R.anim.view_out_to_bottom;

    /**
     * Delay of 500 ms before the TipLocationTask posted in onCreate runs on the content view's
     * message queue.
     */
    private static final long SLIDE_DELAY_MS = 500;

    /**
     * Vertical, full-width container given to the map router as its top view; it is created in
     * initMap and is null until then.
     */
    public LinearLayout slideContainer;

    /**
     * Bottom view of the map router; initBottomBar adds barrierLayout to it, so it must exist
     * before the bottom bar is built.
     */
    public LinearLayout childContainer;

    public BarrierGroupLayout barrierLayout;
    protected final Context context;
    /**
     * One receiver instance lives as long as the controller, so the unregister in onDestroy
     * removes exactly what registerReceiver added.
     */
    private final BroadcastReceiver statusReceiver = new StatusChangeReceiver(this);
    BottomBarContract bottomBarView;
    boolean ready = false;
    MapRouterView mapView;
    /**
     * Passed to MapComponent; the fragment lifecycle callbacks are registered on the activity's
     * own support FragmentManager instead.
     */
    public FragmentManager fragment;
    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;
    public BottomBarComponent bottomBarComponent;
    /**
     * Position of the bottom bar view among barrierLayout's children, given back to the layout
     * after resetViews.
     */
    private int barrierIndex;
    private MapRouterController mapPresenter;

    public BaseViewController(Context context, FragmentManager fragment) {
        // The callback object is built once here so the same instance can be unregistered in
        // onDestroy.
        this.fragmentCallbacks = new OrderBillLifecycleCallbacks(this);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onCreate(View contentView, TravelPresenter controller) {
        initChildViews(contentView, controller);
        registerReceiver();
        // The tip-location task runs SLIDE_DELAY_MS after creation, on the UI thread through the
        // content view's message queue.
        scheduleTipLocation(contentView);
        registerFragmentCallbacks();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Returns false, leaving the key event unhandled by this controller.
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases, in turn, the broadcast receiver, the guard icon attached to the activity, and
        // the fragment lifecycle callbacks registered in onCreate.
        unregisterReceiver();
        dismissSafetyCard();
        unregisterFragmentCallbacks();
    }

    private void dismissSafetyCard() {
        // Requires context to be an Activity; the cast fails otherwise.
        GuardIconAttachHelper.getInstance().detachGuardIcon((Activity) context);
    }

    private void registerFragmentCallbacks() {
        // Registration happens only for a FragmentActivity context, and it is non-recursive, so
        // child fragments are not reported. The matching unregister applies the same check.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
        }
    }

    void unregisterFragmentCallbacks() {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        }
    }

    private void registerReceiver() {
        // Listens for order-status changes and walk-order modifications, plus whatever
        // addFilterActions adds.
        IntentFilter filter = new IntentFilter("action_order_status_changed");
        filter.addAction("action_walk_order_modify_by_service");
        // Subclass actions are added before registration so the receiver is registered with the
        // full filter.
        addFilterActions(filter);

        // Uses the application context, as the unregister call does, whatever context this
        // controller holds.
        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).registerReceiver(statusReceiver, filter);
    }

    /**
     * Hook for subclasses to extend the filter; the base adds nothing.
     */
    protected void addFilterActions(IntentFilter filter) {

    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).unregisterReceiver(statusReceiver);
    }

    /**
     * Order matters: initMap creates childContainer, which initBottomBar then adds barrierLayout
     * to.
     */
    protected void initChildViews(View contentView, TravelPresenter controller) {
        initMap(contentView, controller);
        initBottomBar(contentView, controller);
    }

    public void initMap(View contentView, TravelPresenter controller) {
        FlowMapComponent component = new FlowMapComponent(fragment);
        ViewGroup mapContainer = (ViewGroup) contentView.findViewById(R.id.map_layout);
        component.init(context, mapContainer, tag);

        // Unwraps the FlowMapView to the MapRouterView it holds before adding it to the map_layout
        // container.
        mapView = (MapRouterView) ((FlowMapView) component.getView()).getView();
        mapContainer.addView(mapView);

        FlowMapPresenter presenter = (FlowMapPresenter) component.getPresenter();
        // The map presenter joins the TravelPresenter, and its MapRouterController is kept to
        // receive the top and bottom views below.
        controller.addPresenter(presenter);
        mapPresenter = presenter.getMapRouterController();

        presenter.setListener(new MapStateListener(this));

        slideContainer = new LinearLayout(context);
        slideContainer.setOrientation(LinearLayout.VERTICAL);
        slideContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mapPresenter.setTopView(slideContainer);

        childContainer = new LinearLayout(context);
        childContainer.setOrientation(LinearLayout.VERTICAL);
        childContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mapPresenter.setBottomView(childContainer);
    }

    public void initBottomBar(View contentView, TravelPresenter controller) {
        barrierLayout = new BarrierGroupLayout(context);
        barrierLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The component is initialized with no container; its view is placed in barrierLayout
        // instead.
        bottomBarComponent = new BottomBarComponent();
        bottomBarComponent.init(context, null, tag);
        bottomBarView = (BottomBarContract) bottomBarComponent.getView();
        View bottomBarItem = bottomBarView.getView();
        barrierLayout.addView(bottomBarItem);
        // Records where the bottom bar sits among barrierLayout's children; the layout is then
        // reset and given this index.
        barrierIndex = barrierLayout.indexOfChild(bottomBarItem);
        childContainer.addView(barrierLayout);

        ((BottomBarPresenter) bottomBarComponent.getPresenter()).setSlideListener(new BottomBarSlideAdapter(this));
        controller.addPresenter(bottomBarComponent.getPresenter());
        barrierLayout.resetViews();
        barrierLayout.setViewVisible(barrierIndex);
    }

    public void handleBottomBarSlideFull(Bundle bundle) {
        NOrderInfo orderInfo = null;
        // If the current order cannot be read, the slide is dropped without any action.
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            return;
        }
        LoggerFacade.getInstance().info("BaseViewController handlerBottomBarSlideFull status = "
                + orderInfo.mStatus);
        // Example: mStatus 1 goes to handleStatusOne and 2 to handleStatusTwo, both ending in
        // OrderServingUtil.sendBottomClick. Status 4 calls handleOrderSlide with the activity, and any
        // other value, such as 3, goes straight to sendBottomClick.
        switch (orderInfo.mStatus) {
            case 1:
                handleStatusOne(orderInfo, bundle);
                break;
            case 2:
                handleStatusTwo(orderInfo, bundle);
                break;
            case 4:
                handleStatusFour(orderInfo, bundle);
                break;
            default:
                OrderServingUtil.sendBottomClick(bundle);
                break;
        }
    }

    protected void handleStatusOne(NOrderInfo orderInfo, Bundle bundle) {
        // handleCustomStatus returns false in this class, so here the slide always reaches
        // sendBottomClick.
        if (handleCustomStatus(orderInfo, bundle)) {
            return;
        }
        OrderServingUtil.sendBottomClick(bundle);
    }

    protected void handleStatusTwo(NOrderInfo orderInfo, Bundle bundle) {
        OrderServingUtil.sendBottomClick(bundle);
    }

    protected void handleStatusFour(NOrderInfo orderInfo, Bundle bundle) {
        // Requires the context to be an OrderServingActivity; subclasses override this for their
        // own order kinds.
        OrderServingUtil.handleOrderSlide((OrderServingActivity) context, orderInfo);
    }

    private boolean handleCustomStatus(NOrderInfo orderInfo, Bundle bundle) {
        return false;
    }

    void handleBroadcast(Intent intent) {
        onReceiveIntent(intent);
    }

    private void onReceiveIntent(Intent intent) {
        String action = intent.getAction();
        // Broadcasts with a null or empty action are ignored and never reach onReceiveAction.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        LoggerFacade.getInstance().info(
                "BaseViewController onReceiveIntent() --> receiveIntent, action = " + action);
        onReceiveAction(action);
    }

    /**
     * The base version only logs the action with the runtime class name; overriding subclasses
     * call through to it.
     */
    protected void onReceiveAction(String action) {
        LoggerFacade.getInstance().info(
                getClass().getName() + " BroadcastReceiver -- onReceive() " + action);
    }

    protected void onSeatDialogToggled(boolean enable) {

    }

    private void scheduleTipLocation(View contentView) {
        contentView.postDelayed(new TipLocationTask(this), SLIDE_DELAY_MS);
    }

    void loadFullRecordLocation(int displayWidth, int displayHeight) {
        // The work runs through TaskScheduler, and the loader receives height before width, the
        // reverse of this method's parameter order.
        TaskScheduler.getInstance().execute(new FullRecordLocationLoader(this, displayHeight, displayWidth));
    }
}
