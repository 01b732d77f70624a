/*
 * Builds the in-trip screen for station pickup orders by placing a map, a full-size serving-status
 * view and a bottom bar into the map_layout container of the given root view, and registering each
 * component's presenter with the TravelPresenter. The serving page and the bottom bar report back
 * through listener objects that hold this controller. A full slide of the bottom bar is forwarded
 * only while the cached station is in status 1 or 2. The slideContainer, childContainer and
 * barrierLayout fields come from the base class and are replaced by several of these methods, so
 * initBottomBar needs childContainer to exist before it runs.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.didi.map.outer.map.MapView;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.BottomBarComponent;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.bottombar.view.BottomBarView;
import com.peltelin.driver.gsui.orderflow.common.component.map.MapComponent;
import com.peltelin.driver.gsui.orderflow.common.component.map.presenter.StationMapPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.map.view.StationMapView;
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.StationServingPageComponent;
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter.StationServingPresenter;
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.view.StationServingPageView;
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.common.view.BarrierGroupLayout;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.TravelPresenter;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

public class StationCarPollViewController extends BaseViewController {
    private TravelPresenter orderTravel;
    private MapView mapView2;


    public StationCarPollViewController(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    /**
     * Reads the station from the shared OrderCache when the slide happens, not when the controller
     * is created, and returns quietly if none is cached. Status 1 or 2 passes the bundle on to
     * OrderServingUtil.sendBottomClick, so a slide at status 2 becomes a bottom click, while a
     * slide at status 3 or any other value is only logged.
     */
    @Override
    public void handleBottomBarSlideFull(Bundle bundle) {
        OrderDetailResponse.StationData mStationData = OrderCache.getInstance().getStation();
        if (mStationData == null) {
            return;
        }
        LoggerFacade.getInstance().info("StationCarPollViewController handlerBottomBarSlideFull status = " + mStationData.stationStatus);
        switch (mStationData.stationStatus) {
            case 1:
            case 2: {
                OrderServingUtil.sendBottomClick(bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(View view, TravelPresenter orderTravel) {
        // Stored before the superclass's onCreate runs, so the field is already set during that
        // call.
        this.orderTravel = orderTravel;
        super.onCreate(view, orderTravel);
        LoggerFacade.getInstance().info("StationCarPollViewController onCreate");
    }


    @Override
    protected void initChildViews(View view, TravelPresenter orderTravel) {
        LoggerFacade.getInstance().info("StationCarPollViewController addServingPageComponent.");
        // The serving page goes first because it also creates a fresh childContainer, which
        // initBottomBar then appends to.
        addServingPage(view, orderTravel);
        // The bottom bar holds the get-on panel, shown at the cached station.
        initBottomBar(view, orderTravel);
    }

    /**
     * 站点接送服务 bottom layout
     */
    public void addServingPage(View view, TravelPresenter orderTravel) {
        // These containers replace any made earlier, including the pair initMap builds, and the
        // new childContainer starts with only one BarrierGroupLayout.
        slideContainer = new LinearLayout(context);
        slideContainer.setOrientation(LinearLayout.VERTICAL);
        slideContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        childContainer = new LinearLayout(context);
        childContainer.setOrientation(LinearLayout.VERTICAL);
        childContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        barrierLayout = new BarrierGroupLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barrierLayout.setLayoutParams(lp);
        childContainer.addView(barrierLayout);

        //站点接送状态视图
        StationServingPageComponent servingPageComponent = new StationServingPageComponent();
        // The component is initialized without a parent; its view is attached by hand below with
        // both dimensions matching map_layout, after any children that container already holds.
        servingPageComponent.init(context, null, tag);
        ViewGroup map = (ViewGroup) view.findViewById(R.id.map_layout);
        StationServingPageView servingPageView = (StationServingPageView) servingPageComponent.getView();
        map.addView(servingPageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        StationServingPresenter servingPagePresenter = (StationServingPresenter) servingPageComponent.getPresenter();
        // The listener holds this controller so serving-page events can reach it, and registering
        // the presenter with the TravelPresenter ties it to the trip screen's presenters.
        servingPagePresenter.setListener(new ServingPageListener(this));
        orderTravel.addPresenter(servingPagePresenter);
    }

    @Override
    public void initBottomBar(View view, TravelPresenter orderTravel) {
        // Each call adds another BarrierGroupLayout to childContainer and reassigns barrierLayout
        // to it; if childContainer has not been created yet, this throws a NullPointerException.
        barrierLayout = new BarrierGroupLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        barrierLayout.setLayoutParams(lp);
        childContainer.addView(barrierLayout);

        BottomBarComponent bottombar = new BottomBarComponent();
        bottombar.init(context, null, tag);
        // add bottombarView to parent
        ViewGroup map = (ViewGroup) view.findViewById(R.id.map_layout);
        BottomBarView bottomBarView = (BottomBarView) bottombar.getView();
        // Added without explicit params, so the view keeps or receives layout params from
        // map_layout; the cast below needs them to be RelativeLayout.LayoutParams, otherwise a
        // ClassCastException is thrown.
        map.addView(bottomBarView);

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomBarView.getLayoutParams();
        bottomParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Full width, natural height and pinned to the bottom edge of map_layout, so the bar sits
        // over the lower part of the map.
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //bottombarPresenter
        BottomBarPresenter bottombarPresenter = (BottomBarPresenter) bottombar.getPresenter();
        // A full slide of the bar is reported through this callback, which holds this controller.
        bottombarPresenter.setSlideListener(new BottomBarCallback(this));
        orderTravel.addPresenter(bottombarPresenter);
    }

    @Override
    public void initMap(View view, TravelPresenter orderTravel) {
        // The map component is built from the base class's fragment; its StationMapView wraps the
        // real MapView, which is unwrapped into mapView2 and attached to map_layout.
        MapComponent mapComponent = new MapComponent(fragment);
        ViewGroup map = (ViewGroup) view.findViewById(R.id.map_layout);
        mapComponent.init(context, map, tag);
        mapView2 = (MapView) ((StationMapView) mapComponent.getView()).getView();
        map.addView(mapView2);
        orderTravel.addPresenter((StationMapPresenter) mapComponent.getPresenter());

        // Fresh empty containers; if addServingPage runs after this, it builds its own pair and
        // replaces these.
        slideContainer = new LinearLayout(context);
        slideContainer.setOrientation(LinearLayout.VERTICAL);
        slideContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        childContainer = new LinearLayout(context);
        childContainer.setOrientation(LinearLayout.VERTICAL);
        childContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    }
}
