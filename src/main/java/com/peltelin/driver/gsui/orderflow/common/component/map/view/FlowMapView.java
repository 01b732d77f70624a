/*
 * Wraps a MapRouterView behind the chengjiolyjs.chengjizcocqdp and IView interfaces. The
 * constructor creates the router view, takes its presenter and immediately seeds it with the
 * driver ticket, phone and uid from ImConfig, a business type and the app version name. After
 * that, each lifecycle call goes straight to the wrapped view, and getView exposes that view for
 * embedding in a layout. Callers that need to drive routing use getPresenter, which returns the
 * same presenter seeded here.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.didi.common.navigation.data.chengjiuwrfsse;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.didichuxing.map.maprouter.sdk.base.chengjiolyjs;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.mvp.IView;

/**
 * 路由地图
 */

public class FlowMapView implements chengjiolyjs.chengjizcocqdp, IView {

    private chengjiolyjs.chengjizcocqdp mapView;
    private chengjiolyjs.chengjimxylmexph_2 presenter;
    private Context context;

    public FlowMapView(Context context) {
        this.context = context;
        mapView = new MapRouterView(this.context);
        // The presenter is taken from the new view before initPresenter runs, because every setup
        // call goes through it.
        presenter = mapView.getPresenter();
        initPresenter();
    }

    private void initPresenter() {
        ImConfig dto = ImConfig.getInstance();

        // The params carry the ticket, phone and uid, and their chengjiuwrfsse field is set to
        // null before being handed over.
        chengjiuwrfsse routeParams = new chengjiuwrfsse();
        routeParams.chengjizcocqdp = dto.getDriverTicket();
        routeParams.chengjimxylmexph = dto.getDriverPhone();
        routeParams.chengjikxyijr = dto.getUid();
        routeParams.chengjiuwrfsse = null;

        // If DriverInfoConfig has no biz_type entry, the default 60024 is sent.
        presenter.chengjimxylmexph(DriverInfoConfig.getInstance().getInt("biz_type", 60024));
        presenter.chengjimxylmexph(DriverApplication.getInstance().getVersionName());
        presenter.chengjimxylmexph(routeParams);
    }

    @Override
    public View getView() {
        // The cast succeeds only while mapView holds an android View subclass. Any other
        // implementation would throw a ClassCastException here.
        return (View) mapView;
    }

    @Override
    public chengjiolyjs.chengjimxylmexph_2 getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (mapView != null) {
            mapView.onCreate(bundle);
        }
    }

    @Override
    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
