/*
 * Host of the order-serving page. On create it hands its intent to OrderServingManager as the
 * serving start (the current order named by params_oid) and shows the travel page, once attached to the window it attaches
 * the serving controller that fits the cached order or station, and on destroy it releases that
 * controller. Fragments of the page are opened in its container through FragmentRouter, and the
 * page's helpers read the order in service through getOrderInfo.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.FragmentRouter;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.OrderTravelFragment;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

public class OrderServingActivity extends RawActivity implements FragmentRouter {

    private final OrderServingManager servingManager = new OrderServingManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_serving);
        servingManager.onCreateServing();
        try {
            servingManager.startServing(getIntent());
            if (savedInstanceState == null) {
                openFragment(OrderTravelFragment.class, getIntent().getExtras());
            }
        } catch (Exception e) {
            // No order in service and no station: there is nothing to serve on this page.
            LoggerFacade.getInstance().info("OrderServingActivity startServing failed: " + e.getMessage());
            // A station travel opened by its id alone (the home page's station summary) is fetched
            // first: its detail caches the station, and the station page is opened again with it.
            String travelId = getIntent().getStringExtra("params_travel_id");
            if ("station_travel_page".equals(getIntent().getStringExtra("params_order_serving_type")) && travelId != null) {
                OrderServingLauncher.openOrderDetail(travelId, 1, FlowServingOrderUtils.OrderDetailScene.USER_TRIGGER);
            }
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isFinishing()) {
            servingManager.attachController(getIntent(), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        servingManager.onResumeServing();
    }

    @Override
    protected void onDestroy() {
        servingManager.releaseController();
        servingManager.onDestroyServing();
        super.onDestroy();
    }

    /**
     * The order in service, as startServing left it in the order cache.
     */
    public NOrderInfo getOrderInfo() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    @Override
    public void openFragment(Class<? extends Fragment> clazz, Bundle bundle) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), clazz.getName());
        fragment.setArguments(bundle);
        boolean hasPage = getSupportFragmentManager().findFragmentById(R.id.order_serving_container) != null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.order_serving_container, fragment, clazz.getName());
        if (hasPage) {
            transaction.addToBackStack(clazz.getName());
        }
        transaction.commitAllowingStateLoss();
    }
}
