/*
 * Base presenter for a map page that routes to a target: attachView loads the map asynchronously,
 * and requestRoute takes start, end or destination POI and route parameters from the subclass and
 * hands them to routeCalc with one shared callback. Location fixes are filtered before moving the
 * marker, fitBounds frames given points, and onDestroy releases the adapter, marker, overlay and
 * gesture listener.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.MapController;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.MapRouteLine;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.sdk.fullscreen.StatusBarUtils;
import com.didi.map.setting.sdk.MapSettingStore;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.RouteSearch;
import com.didi.nav.sdk.common.utils.LocationMarker;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.NavUtils;
import com.didi.nav.sdk.driver.utils.CoordinateUtils;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.RouteInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.MapRouterHost;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;

import java.util.List;

public abstract class BaseWaitBusinessPresenter extends BasePresenter<MapRouterHost> implements RouteCalcContract.StateListener {
    static final String[] TEXTURE_NAMES = new String[]{"color_texture.png", "color_texture_night.png",
            "color_texture_unselected.png", "color_texture_unselected_night.png"};
    /**
     * Pixel padding used on every side by fitBounds, with topInset added on top and bottomInset
     * added at the bottom.
     */
    protected static final int BOUNDS_PADDING = 100;
    private static final String LOG_TAG = "BaseWaitBusinessPresenter ";
    /**
     * When false, location fixes are still stored in location but the marker is not moved.
     */
    public boolean locationEnabled = true;
    public String pageName;
    protected Context context;
    protected RouteCalcContract.ResultCallback view;

    protected MapController map;
    protected int topInset;
    protected int bottomInset;
    protected String bizType;
    protected int pageType;
    protected List<LatLng> routePoints;
    protected RouteCalcContract.RouteRequester routeCalc;
    protected DIDILocation location;
    protected LocationMarker locator;
    protected NavigationAdapter navigation;
    MapRouteLine routeOverlay;
    /**
     * The same callback instance is reused for every route request made by requestRoute.
     */
    private RouteSearch.Callback routeCallback = new SingleRouteCallback(this);
    MapGestureListener mapTapListener = new MapTapListener(this);

    /**
     * The host argument is not used; routePoints is reset first, and the map is requested from the
     * view, which the constructor must already have set.
     */
    @Override
    public void attachView(MapRouterHost host) {
        routePoints = null;
        view.getMapView().getMapAsync(new MapReadyCallback(this));
    }

    public BaseWaitBusinessPresenter(RouteCalcContract.ResultCallback provider,
                                     String pageName,
                                     int pageType
    ) {
        super(provider.getContext());
        this.pageName = pageName;
        this.pageType = pageType;
        context = provider.getContext();
        view = provider;
        view.setPresenter(this);
        // Top inset is the status bar height plus 20 dp; for example a 60 px status bar and 20 dp
        // converting to 60 px give 120 px.
        topInset = StatusBarUtils.getStatusBarHeight(context) + NavUtils.dp2px(context, 20f);
    }

    protected abstract void setMap(MapController map);

    protected abstract void setTouching(boolean touching);

    protected abstract LatLng getStartPoint();
    protected abstract LatLng getEndPoint();
    protected abstract NaviPoi getDestPoi();
    protected abstract void setTarget(LatLng targetPoint);

    protected abstract void clearRoute();

    protected abstract List<DriverRouteParamReq.RouteParam> getRouteParams();

    protected abstract RouteCalcContract.RouteRequester getRouteCalc();

    protected boolean isPoiRoute() {
        return false;
    }

    public void requestRoute() {
        // Without an end point there is nothing to route to, so the target and drawn route are
        // cleared and no search starts.
        if (getEndPoint() == null) {
            setTarget(null);
            clearRoute();
            return;
        }
        // routeCalc is only read here, never assigned in this class; while it is null the request
        // is silently dropped.
        if (routeCalc != null) {
            // In POI mode the start is wrapped in a NaviPoi carrying only its point, and the
            // destination comes from getDestPoi; getEndPoint is only checked for null.
            if (isPoiRoute()) {
                NaviPoi naviPoi = new NaviPoi();
                naviPoi.point = getStartPoint();
                routeCalc.calcRoute(naviPoi, getDestPoi(), getRouteParams(), routeCallback);
            } else {
                routeCalc.calcRoute(getStartPoint(), getEndPoint(), getRouteParams(), routeCallback);
            }
        }
    }

    protected LatLng toLatLng(RoutePoint point) {
        if (point != null && point.location != null) {
            return new LatLng(point.location.latitude, point.location.longitude);
        }
        return null;
    }

    /**
     * Copies name and uid; the NaviPoi point is null when the route point has no location.
     */
    protected NaviPoi toNaviPoi(RoutePoint point) {
        if (point != null) {
            NaviPoi naviPoi = new NaviPoi();
            naviPoi.point = toMapLatLng(point.location);
            naviPoi.name = point.name;
            naviPoi.uid = point.uid;
            return naviPoi;
        }
        return null;
    }

    protected LatLng toMapLatLng(com.didi.common.map.model.LatLng point) {
        if (point != null) {
            return new LatLng(point.latitude, point.longitude);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if (routePoints != null) {
            routePoints.clear();
            routePoints = null;
        }
        if (navigation != null) {
            // routeCallback is cleared only in this branch, so it survives destroy when navigation
            // was never set.
            navigation.release();
            routeCallback = null;
            navigation = null;
        }
        if (locator != null) {
            locator.destroy();
            locator = null;
        }
        if (routeOverlay != null) {
            routeOverlay.remove();
            routeOverlay.setPoints(null);
            routeOverlay = null;
        }
        if (map != null) {
            map.removeGestureListener(mapTapListener);
            mapTapListener = null;
        }
    }

    /**
     * Default no-op hooks for subclasses to draw routes, polylines or a single route.
     */
    protected void showRoutes(LatLng fromPoint, List<RouteInfo> routes) {

    }

    protected void showPolyline(PolylineOptions options) {

    }


    protected void showRoute(NaviRoute route) {

    }


    /**
     * The superclass sees every update, including null; only non-null fixes with valid coordinates
     * replace location, so it keeps the last good fix.
     */
    @Override
    public void onLocationChanged(DIDILocation newLoc) {
        super.onLocationChanged(newLoc);
        if (newLoc == null) {
            return;
        }
        if (!NavUtils.isValid(new com.didi.map.outer.model.LatLng(newLoc.getLatitude(), newLoc.getLongitude()))) {
            return;
        }
        location = newLoc;
        if (locator != null && locationEnabled) {
            locator.updateLocation(newLoc);
        }
    }

    /**
     * A null list leaves the camera unchanged; null points and points with an invalid latitude or
     * longitude are left out of the bounds.
     */
    protected void fitBounds(List<LatLng> boundsPoints) {
        if (boundsPoints == null) {
            return;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : boundsPoints) {
            if (point != null && !CoordinateUtils.isInvalid(point.latitude) && !CoordinateUtils.isInvalid(point.longitude)) {
                boundsBuilder.include(point);
            }
        }
        LatLngBounds bounds = boundsBuilder.build();

        // With topInset 120 and bottomInset 0, the paddings passed are 100, 100, 220 and 100.
        int topPadding = topInset + BOUNDS_PADDING;
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING, BOUNDS_PADDING, topPadding, BOUNDS_PADDING + bottomInset);
        if (bounds != null) {
            NavLog.d(LOG_TAG, "bounds southwest: " + bounds.southwest + ", bounds northeast: " + bounds.northeast);
        }
        // The camera only moves when a map has been set; the update is still built and logged
        // without one.
        if (map != null) {
            map.animateCamera(update);
        }
    }

    /**
     * Maps the selected external navigation app package to a source tag: two package names per
     * third-party app, local maps to the native tag, and any other value returns an empty string.
     */
    protected String getNavSource() {
        String naviSource = "";
        MapSettingStore thirdApp = MapSettingStore.getInstance(context);
        switch (thirdApp.getSelectedNavApp()) {
            case "com.baidu.BaiduMap":
            case "com.baidu.navi": {
                naviSource = "baidu-third";
                break;
            }
            case "com.autonavi.minimap":
            case "com.autonavi.xmgd.navigator": {
                naviSource = "amap-third";
                break;
            }
            case "local": {
                naviSource = "acme-native";
                break;
            }
        }
        return naviSource;
    }
}
