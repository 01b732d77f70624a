/*
 * Runs the map side of the carpool waiting page: it loads the order's stops, draws their markers,
 * starts a route search once the map is ready, and keeps refitting the camera. onStart stores the
 * order, registers with EventBus, and starts the auto-zoom timer, passenger polling and wait
 * timeout; onStop undoes each of these and drops the handler. The camera has two fits that share
 * the fullRouteShown, zoomPaused and mapVisible flags: clearRoute frames the origin, driver and
 * passengers (page state 1), and showFullRoute frames every stop through the destination (page
 * state 2). Map gestures, visibility events and panel buttons switch between the two fits and
 * restart the delayed MSG_AUTO_ZOOM message.
 */
package com.didi.nav.sdk.driver.business.carpool;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.NaviMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavConfigManager;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.config.NavigationOptions;
import com.didi.nav.sdk.common.utils.LocationConverter;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.chengjimxylmexph.BooleanHolder;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.order.base.BaseOrderPresenter;
import com.didi.nav.sdk.driver.order.chengjimxylmexph.RouteCalcContract;
import com.didi.nav.sdk.driver.psglocation.PassengerLocator;
import com.didi.nav.sdk.driver.psglocation.PassengerLocatorImpl;
import com.didi.nav.sdk.driver.utils.CarpoolUtils;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.bigdata.dp.locsdk.LocationProvider;
import com.didichuxing.map.maprouter.sdk.base.CarpoolOrderInfo;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.OrderWayPoint;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarpoolWaitBusinessPresenter extends BaseOrderPresenter implements CarpoolWaitContract.CarpoolWaitCallback {
    private static final String TAG = "CarpoolWaitBusinessPresenter";
    private static final int WAIT_TIMEOUT_MS = 60 * 1000;
    private static final int AUTO_ZOOM_DELAY_MS = 8 * 1000;
    private static final int MSG_AUTO_ZOOM = 0x65;
    private static final int MSG_WAIT_TIMEOUT = 0x66;
    /**
     * Both are handed to the passenger locator when it is first created; stopGetPassenger sets
     * both fields to null.
     */
    private PassengerLocator.Listener passengerListener = new PassengerListener(this);
    protected PassengerLocator.Callback passengerCallback = new PassengerCallback(this);

    /**
     * mapVisible follows MapVisibleEvent, fullRouteShown is set by map gestures and cleared by
     * onRefresh, and zoomPaused is false while auto-zoom is scheduled and true once it is paused
     * or the page stops.
     */
    boolean mapVisible = true;
    boolean fullRouteShown = false;
    boolean zoomPaused = false;
    /**
     * Bound to the main looper, so zoom and timeout messages run on the UI thread; onStop sets it
     * to null, after which the schedule and cancel helpers do nothing.
     */
    Handler handler = new ZoomHandler(this, Looper.getMainLooper());
    List<PassengerInfo> waypoints;
    CarpoolOrderInfo routeInfo;
    CarpoolWaitContract.CarpoolWaitView view2;
    private PassengerLocator passengerLocator;
    com.didi.nav.sdk.driver.psglocation.PassengerLocationTracker locationTracker;

    private com.didi.nav.sdk.driver.order.chengjimxylmexph.DrawLineRouteCalc infoHolder;

    public CarpoolWaitBusinessPresenter(RouteCalcContract.ResultCallback view, String name, int type) {
        super(view, name, type);
        // The view must implement CarpoolWaitView, otherwise this cast throws ClassCastException
        // during construction.
        view2 = (CarpoolWaitContract.CarpoolWaitView) view;
    }

    @Override
    protected boolean isPoiRoute() {
        return true;
    }

    /**
     * Turns each order waypoint into a route-request stop and copies poiId only when it is
     * non-empty. It returns null, not an empty list, when the order has no waypoints; routeInfo
     * must already be set.
     */
    @Override
    protected List<DriverRouteParamReq.WayPointParam> getWayPointParams() {
        List<OrderWayPoint> waypoints = routeInfo.getWayPoints();
        if (waypoints != null && waypoints.size() > 0) {
            List<DriverRouteParamReq.WayPointParam> list = new ArrayList<>();
            for (int i = 0; i < waypoints.size(); i++) {
                DriverRouteParamReq.WayPointParam param
                        = new DriverRouteParamReq.WayPointParam();
                OrderWayPoint stop = waypoints.get(i);
                param.point = toLatLng(stop.getPoint());
                if (!TextUtils.isEmpty(stop.poiId)) param.poiId = stop.poiId;
                list.add(param);
            }
            if (list.size() > 0) {
                return list;
            }
        }

        return null;
    }

    @Override
    protected void calculateRoute(LatLng endPoint) {
    }

    /**
     * Adds one marker per route point, with id and status arrays sized to wayPoints.size(). Both
     * branches also add the start-point marker, and nothing is drawn until locator exists.
     */
    @Override
    protected void drawRouteMarkers(LatLng startPoint, List<com.didi.navi.outer.navigation.RoutePoint> wayPoints) {
        if (locator == null) return;
        if (wayPoints != null && wayPoints.size() > 0) {
            locator.addMarkers(toLatLngList(wayPoints), 99, getRouteIds(wayPoints.size()), getRouteStatuses(wayPoints.size()));
            locator.addMarker(startPoint, 98, routeInfo.getEndPoint().displayName);
        } else {
            locator.addMarker(startPoint, 98, routeInfo.getEndPoint().displayName);
        }
    }

    /**
     * Skips null route points and keeps only their coordinates.
     */
    private List<LatLng> toLatLngList(List<com.didi.navi.outer.navigation.RoutePoint> wayPoints) {
        List<LatLng> list = new ArrayList<>();
        for (com.didi.navi.outer.navigation.RoutePoint wayPoint : wayPoints) {
            if (wayPoint != null) {
                list.add(wayPoint.latLng);
            }
        }
        return list;
    }

    @Override
    protected void onMapOperation(boolean operationMap) {
        NavLog.d(TAG, "operationMap isOperation" + "：" + operationMap);
        if (operationMap) {
            pauseAutoZoom();
            fullRouteShown = true;
            view2.setPageState(true, 2);

        } else {
            scheduleAutoZoom();
        }
    }

    @Override
    protected LatLng getStartPoint() {
        LatLng loc = LocationConverter.toLatLng(
                LocationProvider.getInstance(context).getLastKnownLocation());
        if (loc != null) {
            return loc;
        }
        LatLng routeOrigin = getOriginLatLng();
        return routeOrigin;
    }

    final LatLng getOriginLatLng()
    {
        if (routeInfo != null) {
            return toLatLng(routeInfo.getStartPoint());
        }

        return null;
    }


    @Override
    protected LatLng getEndPoint() {
        return toLatLng(routeInfo.getEndPoint());
    }

    @Override
    protected NaviPoi getDestPoi() {
        return toNaviPoi(routeInfo.getEndPoint());
    }

    @Override
    public void onStart(@androidx.annotation.NonNull OrderInfo info) {
        this.routeInfo = (CarpoolOrderInfo) info;
        super.onStart(info);
        zoomPaused = false;
        EventBus.getDefault().register(this);
        scheduleAutoZoom();
        startGetPassenger();
        scheduleWaitTimeout();
        NavLog.d(TAG, "onStart()");
    }

    @Override
    protected void onMapReady(NaviMap map) {
        com.didi.nav.sdk.driver.utils.MapActionUtils.setupMap(NavSession.getInstance(), locator, context, map, bizType,
                null, "wait_service", new MapReadyCallback(this, map));
        if (map != null) {
            locationTracker = new com.didi.nav.sdk.driver.psglocation.PassengerLocationTracker(context, map);
        }
        calculateRoute(getEndPoint());
        NavigationOptions.Params params = new NavigationOptions.Params(false, getOrderId(),
                orderType, productId, "", "", "", NavSource.DRAW.getValue(),
                NavConfigManager.getInstance().getMapStyle(), true, false);
        navigation = new NavigationAdapter(context, map, params);
        routeCalc = getRouteCalc();
        startRouteSearch();
    }

    @Override
    public void onStop() {
        super.onStop();
        zoomPaused = true;
        view2.hideRoute();
        pauseAutoZoom();
        cancelWaitTimeout();
        stopGetPassenger();
        if (locationTracker != null) {
            locationTracker.destroy();
            locationTracker = null;
        }
        EventBus.getDefault().unregister(this);
        handler = null;
        NavLog.d(TAG, "onStop()");
    }

    @Override
    protected void clearRoute() {
        List<LatLng> list = new ArrayList<>();
        List<LatLng> wayPoints = getWaypointLatLngs(false);
        LatLng routeOrigin = wayPoints != null && wayPoints.size() > 0 ? wayPoints.get(0) : getOriginLatLng();
        list.add(routeOrigin);

        // The location is cached: it is filled from the last known fix only while still null.
        if (location == null) {
            location = LocationProvider.getInstance(context).getLastKnownLocation();
        }
        if (location != null) {
            LatLng driver = new LatLng(location.getLatitude(), location.getLongitude());
            list.add(driver);
            list.add(com.didi.nav.sdk.driver.utils.GeoUtils.getMirrorPoint(driver, routeOrigin));
        }

        if (waypoints != null && waypoints.size() > 0) {
            for (PassengerInfo passenger : waypoints) {
                com.didi.common.navigation.data.NavLocation wayPoint = passenger.getLocation();
                if (wayPoint != null) {
                    // Passengers with an invalid latitude or longitude are left out so they cannot
                    // stretch the bounds.
                    if (com.didi.nav.sdk.driver.utils.CoordinateUtils.isInvalid(wayPoint.latitude)
                            || com.didi.nav.sdk.driver.utils.CoordinateUtils.isInvalid(wayPoint.longitude)) {
                        continue;
                    }
                    LatLng passengerLocation = new LatLng(wayPoint.latitude, wayPoint.longitude);
                    list.add(passengerLocation);
                    list.add(com.didi.nav.sdk.driver.utils.GeoUtils.getMirrorPoint(passengerLocation, routeOrigin));
                }
            }
        }
        zoomToBounds(list);
        view2.setPageState(true, 1);
    }


    protected void showFullRoute() {
        // Unlike clearRoute, this frames every order waypoint, the destination, the driver and
        // valid passengers without mirror points, then reports page state 2.
        List list = new ArrayList();
        List<LatLng> wayPoints = getWaypointLatLngs(false);
        if (wayPoints != null && wayPoints.size() > 0) {
            list.addAll(wayPoints);
        }
        LatLng endPoint = getEndPoint();
        if (endPoint != null) list.add(endPoint);

        if (location == null) {
            location = LocationProvider.getInstance(context).getLastKnownLocation();
        }
        if (location != null) {
            LatLng driver = new LatLng(location.getLatitude(), location.getLongitude());
            list.add(driver);
        }

        if (waypoints != null && waypoints.size() > 0) {
            for (PassengerInfo passenger : waypoints) {
                com.didi.common.navigation.data.NavLocation wayPoint = passenger.getLocation();
                if (wayPoint != null) {
                    if (com.didi.nav.sdk.driver.utils.CoordinateUtils.isInvalid(wayPoint.latitude)
                            || com.didi.nav.sdk.driver.utils.CoordinateUtils.isInvalid(wayPoint.longitude)) {
                        continue;
                    }
                    LatLng passengerLocation = new LatLng(wayPoint.latitude, wayPoint.longitude);
                    list.add(passengerLocation);
                }
            }
        }
        zoomToBounds(list);
        view2.setPageState(true, 2);
    }


    /**
     * With onlyOnePoint true it returns only the first waypoint; every caller in this class passes
     * false. It returns null when the order has no waypoints.
     */
    private List<LatLng> getWaypointLatLngs(boolean onlyOnePoint) {
        List<OrderWayPoint> waypoints = routeInfo.getWayPoints();
        if (waypoints != null && waypoints.size() > 0) {
            List<LatLng> list = new ArrayList<>();
            for (int i = 0; i < waypoints.size(); i++) {
                OrderWayPoint entity = waypoints.get(i);
                LatLng location = toLatLng(entity.getPoint());
                list.add(location);
                if (onlyOnePoint) break;

            }
            return list;
        }
        return null;
    }

    @Override
    protected com.didi.nav.sdk.driver.order.chengjimxylmexph.RouteCalcContract.RouteRequester getRouteCalc() {
        if (infoHolder != null) {
            return infoHolder;
        }
        infoHolder = new com.didi.nav.sdk.driver.order.chengjimxylmexph.DrawLineRouteCalc(navigation);
        return infoHolder;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event != null) {
            mapVisible = event.isVisible();
            if (mapVisible) {
                scheduleAutoZoom();
            } else {
                pauseAutoZoom();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(BooleanHolder msgEvent) {
        if (msgEvent != null && msgEvent.value())
            view2.showMessageView();
        else
            view2.hideMessageView();
    }

    @Override
    public void onTopChanged(int top) {
        this.topHeight = top;
        clearRoute();

    }

    @Override
    public void onStepChanged(int height) {
        this.stepHeight = height;
        clearRoute();
    }

    @Override
    public void onClose() {
        com.didi.nav.sdk.driver.utils.MapActionUtils.exitNavigation(context, false, bizType, false);
    }

    @Override
    public void onRefresh() {
        fullRouteShown = false;
        clearRoute();

    }

    @Override
    public void onShowFullRoute() {
        showFullRoute();
        scheduleAutoZoom();
    }

    /**
     * Removes any pending MSG_AUTO_ZOOM first, so at most one is queued and each call restarts the
     * countdown. For example, calls at 0 s and 5 s give a single zoom at 13 s.
     */
    final void scheduleAutoZoom() {
        zoomPaused = false;
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_ZOOM);
            handler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, AUTO_ZOOM_DELAY_MS);
        }
    }

    /**
     * Cancels only the zoom message; a pending wait timeout is kept.
     */
    final void pauseAutoZoom() {
        zoomPaused = true;
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_ZOOM);
        }
    }

    /**
     * Restarts a single 60-second MSG_WAIT_TIMEOUT countdown.
     */
    private void scheduleWaitTimeout() {
        if (handler != null) {
            handler.removeMessages(MSG_WAIT_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_WAIT_TIMEOUT, WAIT_TIMEOUT_MS);
        }
    }

    private void cancelWaitTimeout() {
        if (handler != null) {
            handler.removeMessages(MSG_WAIT_TIMEOUT);
        }
    }

    /*拼单乘客position*/
    protected void startGetPassenger() {
        // Runs only for orders that CarpoolUtils treats as carpool. The locator is built once with
        // the order ids, listener and callback, and start is called on every invocation.
        if (CarpoolUtils.isCarpoolOrder(routeInfo)) {
            NavLog.d(TAG
                    , " startGetPassenger");
            if (passengerLocator == null) {
                passengerLocator = new PassengerLocatorImpl(context);
                passengerLocator.setListener(passengerListener);
                passengerLocator.setOrderIds(CarpoolUtils.getOrderIds(routeInfo));
                passengerLocator.setCallback(passengerCallback);
            }
            passengerLocator.start();
        }
    }

    private void stopGetPassenger() {
        // The listener and callback are detached before stop so that no passenger updates reach
        // this presenter while or after the locator stops.
        if (passengerLocator != null) {
            passengerLocator.setListener(null);
            passengerListener = null;
            passengerLocator.setCallback(null);
            passengerCallback = null;
            passengerLocator.stop();
            passengerLocator = null;
            NavLog.d(TAG, "stopGetPassenger ok");
        }
    }


    /**
     * The id array has one entry per drawn route point and is read index by index from the order's
     * waypoints, so that list must have at least size entries. A null waypoint gives -1.
     */
    private int[] getRouteIds(int size) {
        int[] array = new int[size];
        if (routeInfo != null && size > 0) {
            List<OrderWayPoint> entityList = routeInfo.getWayPoints();
            for (int i = 0; i < size; i++) {
                OrderWayPoint entity = entityList.get(i);
                if (entity != null)
                    array[i] = entity.getRouteId();
                else
                    array[i] = -1;
            }
        }
        return array;
    }

    /**
     * Built the same way as getRouteIds, except that a null waypoint gives status 0.
     */
    private int[] getRouteStatuses(int size) {
        int[] array = new int[size];
        if (routeInfo != null && size > 0) {
            List<OrderWayPoint> entityList = routeInfo.getWayPoints();
            for (int i = 0; i < size; i++) {
                OrderWayPoint entity = entityList.get(i);
                if (entity != null) {
                    array[i] = entity.getStatus();
                } else
                    array[i] = 0;
            }
        }
        return array;
    }
}
