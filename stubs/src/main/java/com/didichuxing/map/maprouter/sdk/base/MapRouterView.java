/*
 * Stand-in for the maker's map-router view (com.didichuxing.map.maprouter), a navigation host that
 * is not in the repo. It draws nothing. Its presenter keeps the order it is given and the current
 * route: a new route stops the old one, reads its two ends and starts it; refresh calls back at once.
 * A page's top and bottom views sit over the map, at its top and bottom edges; a page that covers
 * the map (the bill) hides them until it goes.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Router keeps each setter's last argument in a public field for callers to read. It holds at most
 * one route of either kind, because stop calls back the held route and clears both route fields,
 * and it runs before each new route is taken and again from onDestroy. The boolean query reports
 * whether a route is held. Top and bottom views are added as full-width children, and the other
 * lifecycle calls do nothing.
 */
public class MapRouterView extends FrameLayout implements chengjiolyjs.chengjizcocqdp {

    private final Router presenter = new Router(this);

    public MapRouterView(Context context) {
        super(context);
    }

    @Override
    public chengjiolyjs.chengjimxylmexph_2 getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        presenter.stop();
    }

    public static class Router implements chengjiolyjs.chengjimxylmexph_2 {
        public int bizType;
        public String versionName;
        public com.didi.common.navigation.data.chengjiuwrfsse order;
        public Activity activity;
        public chengjiaqqarl passenger;
        public String orderId;
        public int orderStatus;
        public chengjibpndky stationRoute;
        public chengjirescukmte carpoolRoute;
        public chengjifitkdy start;
        public chengjifitkdy end;
        private final FrameLayout host;

        Router(FrameLayout host) {
            this.host = host;
        }

        @Override
        public void setTopView(View view) {
            host.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }

        @Override
        public void setBottomView(View view) {
            host.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override
        public void onViewCreated() {
            host.setVisibility(View.GONE);
        }

        @Override
        public void onViewDestroyed() {
            host.setVisibility(View.VISIBLE);
        }

        @Override
        public void chengjimxylmexph(int bizType) {
            this.bizType = bizType;
        }

        @Override
        public void chengjimxylmexph(String versionName) {
            this.versionName = versionName;
        }

        @Override
        public void chengjimxylmexph(com.didi.common.navigation.data.chengjiuwrfsse order) {
            this.order = order;
        }

        @Override
        public void chengjimxylmexph(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void chengjimxylmexph(chengjiaqqarl passenger) {
            this.passenger = passenger;
        }

        @Override
        public void chengjizcocqdp(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void chengjizcocqdp(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        @Override
        public boolean chengjimxylmexph() {
            return stationRoute != null || carpoolRoute != null;
        }

        @Override
        public void chengjimxylmexph(chengjimqhggn refresh) {
            refresh.chengjimxylmexph();
        }

        @Override
        public void chengjimxylmexph(chengjibpndky route) {
            stop();
            stationRoute = route;
            start = route.chengjifamjy();
            end = route.chengjimqhggn();
            route.chengjimxylmexph();
        }

        @Override
        public void chengjimxylmexph(chengjirescukmte route) {
            stop();
            carpoolRoute = route;
            start = route.chengjifamjy();
            end = route.chengjimqhggn();
            route.chengjiuwrfsse();
        }

        void stop() {
            if (stationRoute != null) {
                stationRoute.chengjizcocqdp();
            }
            if (carpoolRoute != null) {
                carpoolRoute.chengjicdajhdt();
            }
            stationRoute = null;
            carpoolRoute = null;
        }
    }
}
