/*
 * Drives the order-flow map. Local broadcasts about order changes come into the inner receiver. It
 * reads the current order and station state from OrderControlHolder and the route plan list from
 * RoutePlanUtil. It configures mapRouter with the order identity and the user's id, token and
 * phone, then hands mapRouter a route object: a CarpoolContract for order legs or a
 * StationRouteProvider for a station. mapRouter is taken from the view in onCreate, and the
 * receiver is registered there and unregistered in onDestroy. Route objects report navigation
 * start and stop back through the shared listener.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.chengjiucghxywx;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjirescukmte;
import com.didichuxing.map.maprouter.sdk.base.chengjiaqqarl;
import com.didichuxing.map.maprouter.sdk.base.chengjibpndky;
import com.didichuxing.map.maprouter.sdk.base.chengjicdajhdt;
import com.didichuxing.map.maprouter.sdk.base.chengjifitkdy;
import com.didichuxing.map.maprouter.sdk.base.chengjikonzijgm;
import com.didichuxing.map.maprouter.sdk.base.chengjiolyjs;
import com.didichuxing.map.maprouter.sdk.base.controller.MapRouterController;
import com.didichuxing.map.maprouter.sdk.base.chengjitnayafd;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.orderflow.common.component.map.navi.NaviDataDispatcher;
import com.peltelin.driver.gsui.orderflow.common.component.map.view.FlowMapView;
import com.peltelin.driver.orderflow.OrderIntentConstants;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.NRoutePlanData;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.RoutePlanUtil;
import com.peltelin.driver.orderflow.ordercontrol.manager.holder.OrderControlHolder;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle calls are forwarded one-to-one to mView; only onCreate and onDestroy add work of their
 * own, around the receiver and mapRouter.
 */
public class FlowMapPresenter extends IPresenter<FlowMapView> implements OrderIntentConstants {

    /**
     * Prefix for this class's log lines, so messages read as "FlowMapPresenter -> action...".
     */
    private static final String TAG = "FlowMapPresenter -> ";

    /**
     * 乘客上车
     */
    private static final int TRIP_STEP_GET = 0;
    /**
     * 等待乘客
     */
    private static final int TRIP_STEP_WAIT = 1;
    /**
     * 送到乘客
     */
    private static final int TRIP_STEP_SEND = 2;

    /**
     * Null until onCreate assigns it from the view. handleOrderStatusChanged and both
     * initMapRouter overloads check for null; the other route paths rely on onCreate having run
     * first.
     */
    private chengjiolyjs.chengjimxylmexph_2 mapRouter;

    /**
     * Read at call time by every inner route object and by waitPassengerInner, so a listener set
     * later still receives events. When it is null, navigation start and stop events are dropped.
     */
    private MapStateListener listener;
    /**
     * Created in the constructor so it already exists when onCreate registers it and onDestroy
     * unregisters it.
     */
    private BroadcastReceiver receiver;

    public FlowMapPresenter(Context context) {
        super(context);
        receiver = new BroadcastReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view runs its own onCreate before its presenter is read, so mapRouter comes from an
        // initialized view.
        mView.onCreate(savedInstanceState);

        // Assigned before the receiver is registered, so broadcasts handled after onCreate find
        // mapRouter set.
        mapRouter = mView.getPresenter();
        // Registers with the application context from AppHelper, the same context onDestroy uses,
        // so both calls reach the same LocalBroadcastManager instance.
        receiver.registerReceiver(AppHelper.getContext());
    }

    /**
     * Returns null if called before onCreate.
     */
    @NonNull
    public chengjiolyjs.chengjimxylmexph_2 getMapRouter() {
        return mapRouter;
    }

    /**
     * The map view's router, which places the page's top and bottom views; unlike getMapRouter it
     * is there as soon as the view is, before onCreate.
     */
    public MapRouterController getMapRouterController() {
        return mView.getPresenter();
    }

    @Override
    protected void onStart() {
        mView.onStart();
    }

    @Override
    protected void onResume() {
        mView.onResume();
    }

    @Override
    protected void onPause() {
        mView.onPause();
    }

    @Override
    protected void onStop() {
        mView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the view is destroyed, so no later order broadcast can push a route
        // into a torn-down map.
        receiver.unregisterReceiver(AppHelper.getContext());
        mView.onDestroy();
    }


    /**
     * A non-static inner class, so its handlers can reach mapRouter and the outer realHandle
     * methods directly.
     */
    class BroadcastReceiver extends android.content.BroadcastReceiver {

        final FlowMapPresenter presenter = FlowMapPresenter.this;

        private BroadcastReceiver() {
        }

        /**
         * Registers through LocalBroadcastManager, so only broadcasts sent inside this app process
         * arrive here.
         */
        void registerReceiver(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_order_status_changed");
            filter.addAction("action_order_finish_success");
            filter.addAction("action_map_push_req");
            filter.addAction("action_station_status_changed");
            filter.addAction("action_order_serving_activity_finished");
            filter.addAction("action_carpool_order_notification");
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }

        void unregisterReceiver(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjikxyijr(TAG + "onReceive action: " + action);
            if ("action_order_serving_activity_finished".equals(action)
                    || "action_order_finish_success".equals(action)) {
                handleOrderFinished();
            } else if ("action_order_status_changed".equals(action)
                    || "action_carpool_order_notification".equals(action)) {
                // 订单状态为1 2 4时，出路线
                handleOrderStatusChanged();
            } else if ("action_station_status_changed".equals(action)) {
                // 停车点状态变化
            }
        }

        /**
         * Acts only when mapRouter.chengjimxylmexph() returns true, and then passes a new
         * RefreshCallback bound to this receiver.
         */
        void handleOrderFinished() {
            if (mapRouter.chengjimxylmexph()) {
                mapRouter.chengjimxylmexph(new RefreshCallback(this));
            }
        }

        /**
         * The boolean from mapRouter.chengjimxylmexph() picks the path. When it is true, the work
         * is handed to a PlanningChangedCallback. Otherwise the order handling runs now and the
         * station handling runs right after it.
         */
        final void handleOrderStatusChanged() {
            if (mapRouter == null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr(TAG + "handleOrderStatusChanged-> presenter is null");
                return;
            }
            boolean isRouting = mapRouter.chengjimxylmexph();
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjikxyijr(TAG + "handleOrderStatusChanged->" + isRouting);
            // Order matters in the else branch: both calls run initMapRouter. When station data
            // and a station order id exist, the station call runs last and its order object
            // replaces the one just set from the order info.
            if (isRouting) {
                mapRouter.chengjimxylmexph(new PlanningChangedCallback(this));
            } else {
                realHandleOrderStatusChanged();
                realHandleStationStatusChanged();
            }
        }
    }

    /**
     * Reads the current order, configures the router from it, and then picks a leg from the order
     * status. A null order changes nothing. A status other than 1, 2 or 4 leaves the router
     * configured but pushes no route.
     */
    final void realHandleOrderStatusChanged() {
        // 1.获取OrderInfo
        NOrderInfo info = OrderControlHolder.getInstance().getOrderInfo();
        OrderControlHolder.getInstance().getStationData();
        if (info == null) {
            return;
        }
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr("FlowMapPresenter -> realHandleOrderStatusChanged->" + info);
        // 2.地图初始化
        initMapRouter(info);
        // 3.status 不同订单状态处理
        int status = info.getStatusCode();
        // Example: status 4 goes to sendPassenger and then carpoolMapHandler(TRIP_STEP_SEND), so
        // the contract carries tripStep 2.
        switch (status) {
            case 1:
                getPassenger(info);
                break;
            case 2:
                waitPassenger(info);
                break;
            case 4:
                sendPassenger(info);
                break;
            default:
                break;
        }
    }

    /**
     * The station part of a status change, run after the order part.
     */
    final void afterOrderStatusChanged() {
        realHandleStationStatusChanged();
    }

    /**
     * 拼车路线规划入口
     * <p>
     * 去接乘客
     * 已送到乘客
     */
    private void carpoolMapHandler(int tripStep) {
        // Gathers the inputs for the pickup and drop-off legs. Via points are every route-plan
        // entry but the last. dest is the last entry's coordinates, or the order's coordinates
        // when there is no plan. destName is the last entry's mCoordName.
        List<chengjicdajhdt> viaPoints = getWayPoints();
        LatLng dest = getDestLatLng();
        NRoutePlanData tailData = getTailPlanData();

        // dest is null only when there is neither plan data nor order info; then nothing is logged
        // as a route and no contract is pushed.
        if (dest == null) {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjizcocqdp("FlowMapPresenter:carpoolMapHandler->dest is nul");
            return;
        }

        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG + "carpoolMapHandler->" + tripStep);
        // With no plan data, destName is "" even though dest may have come from the order's
        // coordinates.
        String destName = tailData == null ? "" : tailData.mCoordName;
        writeCarpoolLog(viaPoints, dest, destName, tripStep);

        startCarpoolContract(viaPoints, dest, destName, tripStep);
    }

    /**
     * Builds the wait-leg contract from the same via points and destination as the other legs, but
     * with an empty destination name and TRIP_STEP_WAIT.
     */
    private void waitPassengerInner() {
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG + "waitPassengerInner->");
        LatLng dest = getDestLatLng();
        List<chengjicdajhdt> viaPoints = getWayPoints();

        writeWaitPassengerMapLog(dest, viaPoints);
        startCarpoolContract(viaPoints, dest, "", TRIP_STEP_WAIT);
        // The listener gets onNaviStopped right after the contract is handed over, whatever the
        // router's own callbacks report later.
        if (listener != null) {
            listener.onNaviStopped();
        }
    }

    /**
     * Skips null via points and wraps each of the rest in brackets. Example: two points give
     * "[p1][p2] ,dest=..." after the prefix.
     */
    private void writeWaitPassengerMapLog(LatLng endPoint, List<chengjicdajhdt> viaPoints) {
        StringBuilder logBuilder = new StringBuilder("FlowMapPresenter:writeWaitPassengerMapLog->");
        for (chengjicdajhdt viaPoint : viaPoints) {
            if (viaPoint == null) {
                continue;
            }
            logBuilder.append("[");
            logBuilder.append(viaPoint.toString());
            logBuilder.append("]");
        }
        logBuilder.append(" ,dest=").append(endPoint.toString());
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn().chengjizcocqdp(logBuilder.toString());
    }

    /**
     * Same bracketed via-point format as the wait log, followed by destName and tripStep; dist is
     * the destination.
     */
    private void writeCarpoolLog(List<chengjicdajhdt> viaPoints, LatLng dist, String destName, int tripStep) {
        StringBuilder logBuilder = new StringBuilder("FlowMapPresenter:writeCarpoolLog->");
        for (chengjicdajhdt viaPoint : viaPoints) {
            if (viaPoint == null) {
                continue;
            }
            logBuilder.append("[");
            logBuilder.append(viaPoint.toString());
            logBuilder.append("]");
        }
        logBuilder.append(" ,dest=").append(dist.toString());
        logBuilder.append(" ,destName=").append(destName);
        logBuilder.append(" ,tripStep=").append(tripStep);
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn().chengjizcocqdp(logBuilder.toString());
    }

    /**
     * Example: a plan list of 3 entries gives via points from entries 0 and 1, while entry 2 is
     * the destination read by getTailPlanData. A null list or a list of one entry gives an empty
     * list, never null. Null entries are skipped, so the result can be shorter than size - 1.
     */
    private List<chengjicdajhdt> getWayPoints() {
        List<chengjicdajhdt> viaPoints = new ArrayList<>();
        // 最后一个点是终点，其余的作为途经点
        List<NRoutePlanData> dataList = RoutePlanUtil.getRoutePlanData();
        if (dataList != null && dataList.size() > 1) {
            int size = dataList.size();
            for (int i = 0; i < size - 1; i++) {
                NRoutePlanData data = dataList.get(i);
                if (data != null) {
                    LatLng latLng = new LatLng(data.mLat, data.mLng);
                    // Each via point carries the entry's coordinates, type, coordinate name,
                    // pickup/drop-off sequence and POI id.
                    chengjicdajhdt viaPoint = new chengjicdajhdt(latLng, data.mType,
                            data.mCoordName, data.mPickUpOrDropOffSequence, data.mPoiId);
                    viaPoints.add(viaPoint);
                }
            }
        }
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG + "carpoolMapHandler-> getWayPoints" + viaPoints);
        return viaPoints;
    }

    /**
     * Does nothing without station data. initMapRouter returns early when the station order id is
     * empty, but the switch still runs, so statuses 1 and 2 push a station route either way.
     */
    final void realHandleStationStatusChanged() {
        // 1.获取 WaitingDetail
        OrderDetailResponse.StationData detail = OrderControlHolder.getInstance().getStationData();
        if (detail == null) {
            return;
        }
        // 2.地图初始化
        initMapRouter(detail);
        // 3.状态不同，处理不同
        switch (detail.stationStatus) {
            case 1:
            case 2:
                showStationRoute(detail);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a chengjiuwrfsse from the order's travel id and the user id, token and phone, read
     * fresh from ImConfig on each call. Then it passes the router the order id, the biz_type
     * config value (60024 when absent), the order status and the current top activity.
     */
    void initMapRouter(@NonNull NOrderInfo info) {
        if (mapRouter == null || info == null) {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjikxyijr("BaseFlowMapPresenter->initMapRouter: order or map is null");
            return;
        }
        com.didi.common.navigation.data.chengjiuwrfsse osOrder = new com.didi.common.navigation.data.chengjiuwrfsse();
        osOrder.chengjiuwrfsse = info.mTravelId;
        osOrder.chengjikxyijr = ImConfig.getInstance().getUid();
        osOrder.chengjimxylmexph = ImConfig.getInstance().getDriverTicket();
        osOrder.chengjizcocqdp = ImConfig.getInstance().getDriverPhone();
        mapRouter.chengjimxylmexph(osOrder);
        mapRouter.chengjizcocqdp(info.mOrderId);
        mapRouter.chengjimxylmexph(DriverInfoConfig.getInstance().getInt("biz_type", 60024));
        mapRouter.chengjizcocqdp(info.mStatus);

        mapRouter.chengjimxylmexph(BaseRawActivity.getTopActivity());

        chengjiaqqarl point = new chengjiaqqarl();
        // The numeric passenger_id is sent as its decimal text, paired with the order id.
        point.chengjimxylmexph(String.valueOf(info.passenger_id));
        point.chengjizcocqdp(info.mOrderId);
        mapRouter.chengjimxylmexph(point);
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr("BaseFlowMapPresenter->initMapRouter:" + info.mOrderId + ", " + info.mStatus);
    }

    /**
     * The station version uses the station order id in place of the travel id. It sends no order
     * id or status, and passes an empty chengjiaqqarl.
     */
    void initMapRouter(@NonNull OrderDetailResponse.StationData data) {
        String stationOrderId = OrderControlHolder.getInstance().getStationOrderId();
        // An empty station order id stops the set-up just as a missing router or missing data
        // does.
        if (mapRouter == null || data == null || StringUtils.isEmpty(stationOrderId)) {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjikxyijr("BaseFlowMapPresenter->initMapRouter: stationData or map is null");
            return;
        }
        com.didi.common.navigation.data.chengjiuwrfsse osOrder = new com.didi.common.navigation.data.chengjiuwrfsse();
        osOrder.chengjiuwrfsse = stationOrderId;
        osOrder.chengjikxyijr = ImConfig.getInstance().getUid();
        osOrder.chengjimxylmexph = ImConfig.getInstance().getDriverTicket();
        osOrder.chengjizcocqdp = ImConfig.getInstance().getDriverPhone();
        mapRouter.chengjimxylmexph(osOrder);
        mapRouter.chengjimxylmexph(DriverInfoConfig.getInstance().getInt("biz_type", 60024));
        mapRouter.chengjimxylmexph(BaseRawActivity.getTopActivity());
        chengjiaqqarl point = new chengjiaqqarl();
        mapRouter.chengjimxylmexph(point);
    }

    /**
     * 去接乘客
     */
    private void getPassenger(NOrderInfo info) {
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG + "getPassenger->" + info);
        // Pickup leg: status is 1, not 4, so with no plan data the destination falls back to the
        // order's from coordinates.
        carpoolMapHandler(TRIP_STEP_GET);
    }

    /**
     * 展示停车点路线
     */
    private void showStationRoute(OrderDetailResponse.StationData data) {
        // The provider is built from station data only, so its start is the current location and
        // its end is the station's coordinates.
        StationRouteProvider provider = new StationRouteProvider(data);
        mapRouter.chengjimxylmexph(provider);
    }

    /**
     * 等待乘客
     */
    private void waitPassenger(NOrderInfo info) {
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG + "waitPassenger->" + info);
        waitPassengerInner();
    }

    /**
     * 送到乘客
     */
    private void sendPassenger(NOrderInfo info) {
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG + "sendPassenger->" + info);
        // Drop-off leg: status is 4, so with no plan data the destination falls back to the
        // order's to coordinates.
        carpoolMapHandler(TRIP_STEP_SEND);
    }

    /**
     * @param viaPoints 途经点集合
     * @param dest      目的地
     * @param destName  目的地名称
     * @param tripStep  0:去接乘客，1:等待乘客上车，2:送乘客
     */
    private void startCarpoolContract(List<chengjicdajhdt> viaPoints, LatLng dest, String destName, int tripStep) {
        // A new contract is built for each call, and the caller's via-point list is held as the
        // same instance, not a copy.
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                .chengjikxyijr(TAG + "startCarpoolContract->" + viaPoints + dest + destName + tripStep);
        CarpoolContract contract = new CarpoolContract(viaPoints, dest, destName, tripStep);
        mapRouter.chengjimxylmexph(contract);
    }

    // 获取终点位置
    private LatLng getDestLatLng() {
        NRoutePlanData destData = getTailPlanData();
        LatLng dest = null;
        if (destData != null) {
            dest = new LatLng(destData.mLat, destData.mLng);
        }
        NOrderInfo order = OrderControlHolder.getInstance().getOrderInfo();
        if (dest == null && order != null) {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjizcocqdp("FlowMapPresenter:getDestLatLng->getTailPlanData is null");
            if (order.getStatusCode() != 4) {
                dest = new LatLng(order.mFromLat, order.mFromLng);
            } else {
                dest = new LatLng(order.mToLat, order.mToLng);
            }
        }

        return dest;
    }

    /**
     * Reads RoutePlanUtil's list on every call, so it reflects the current plan. It returns the
     * last element, which may itself be null if the list holds a null entry.
     */
    private NRoutePlanData getTailPlanData() {
        com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn().chengjizcocqdp("getTailPlanData");
        List<NRoutePlanData> routePlanDataList = RoutePlanUtil.getRoutePlanData();
        if (routePlanDataList != null && routePlanDataList.size() > 0) {
            return routePlanDataList.get(routePlanDataList.size() - 1);
        }
        return null;
    }


    /**
     * Replaces any earlier listener; passing null turns the start and stop notifications off.
     */
    public void setListener(MapStateListener listener) {
        this.listener = listener;
    }

    /**
     * Receives navigation start and stop from the route objects' callbacks, plus a stop from
     * waitPassengerInner.
     */
    public interface MapStateListener {
        void onNaviStarted();

        void onNaviStopped();
    }

    /**
     * Fixed route from the order's from fields to its to fields. The no-arg callbacks forward to
     * the listener, text goes to the tts api with argument 2, and creators go to
     * NaviDataDispatcher.
     */
    private class StartEndRouteProvider implements chengjitnayafd {

        protected NOrderInfo order;

        public StartEndRouteProvider(NOrderInfo order) {
            this.order = order;
        }

        @Override
        @NonNull
        public chengjifitkdy chengjifamjy() {
            // The log line is written only when mFromAddr is not null; the start point is built
            // from the from fields either way.
            if (order != null && order.mFromAddr != null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr("路径刷新，起点名称：" + order.mFromAddr + "，经度（lng）：" + order.mFromLng + "，纬度(lat)：" + order.mFromLat);
            }
            // The point takes the address and POI id along with the coordinates, so the map can
            // show a named start.
            return new chengjifitkdy(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr, order.mFromPoiId);
        }

        @Override
        @NonNull
        public chengjifitkdy chengjimqhggn() {
            if (order != null && order.mToAddr != null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr("路径刷新，目的地名称：" + order.mToAddr + "，经度（lng）：" + order.mToLng + "，纬度(lat)：" + order.mToLat);
            }
            // Same pattern for the end point, built from the to fields.
            return new chengjifitkdy(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
        }

        @Override
        public boolean chengjiuwrfsse() {
            return false;
        }

        @Override
        public List<chengjikonzijgm> chengjikxyijr() {
            return null;
        }

        @Override
        public void chengjimxylmexph() {
            if (listener != null) {
                listener.onNaviStarted();
            }
        }

        @Override
        public void chengjizcocqdp() {
            if (listener != null) {
                listener.onNaviStopped();
            }
        }

        @Override
        public void chengjimxylmexph(int i) {

        }

        @Override
        public void chengjimxylmexph(String text) {
            // Hands the text to the tts api with the fixed second argument 2, the same call
            // StationRouteProvider makes.
            com.didi.sdk.foundation.core.tts.api.chengjizcocqdp.chengjikxyijr().chengjimxylmexph(text, 2);
        }

        @Override
        public void chengjimxylmexph(chengjiucghxywx creator) {
            // Navigation data is not handled here; every creator is passed on to
            // NaviDataDispatcher.
            NaviDataDispatcher.dispatch(creator);
        }

        @Override
        public void chengjimxylmexph(LatLng newSCPoint, LatLng newECPoint) {

        }

        @Override
        public void chengjimxylmexph(chengjikonzijgm animation) {

        }

        @Override
        public void chengjimxylmexph(chengjikonzijgm animation, boolean needTrablingAnim) {

        }
    }

    /**
     * Uses the same from/to start and end as StartEndRouteProvider, but has none of its listener
     * or tts callbacks.
     */
    private class OrderRouteProvider implements com.didichuxing.map.maprouter.sdk.base.chengjiucghxywx {

        protected NOrderInfo order;

        public OrderRouteProvider(NOrderInfo order) {
            this.order = order;
        }

        @Override
        @NonNull
        public chengjifitkdy chengjifamjy() {
            if (order != null && order.mFromAddr != null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr("路径刷新，起点名称：" + order.mFromAddr + "，经度（lng）：" + order.mFromLng + "，纬度(lat)：" + order.mFromLat);
            }
            return new chengjifitkdy(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr, order.mFromPoiId);
        }

        @Override
        @NonNull
        public chengjifitkdy chengjimqhggn() {
            if (order != null && order.mToAddr != null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr("路径刷新，目的地名称：" + order.mToAddr + "，经度（lng）：" + order.mToLng + "，纬度(lat)：" + order.mToLat);
            }
            return new chengjifitkdy(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
        }

        @Override
        public List<chengjikonzijgm> chengjikxyijr() {
            return null;
        }
    }

    /**
     * Each constructor fills only one of order or station. With station data the route runs from
     * the current location to the station; with an order it runs from the order's from fields to
     * its to fields.
     */
    private class StationRouteProvider implements chengjibpndky {

        protected NOrderInfo order;
        protected OrderDetailResponse.StationData station;

        public StationRouteProvider(NOrderInfo order) {
            this.order = order;
        }

        public StationRouteProvider(OrderDetailResponse.StationData station) {
            this.station = station;
        }

        @Override
        @NonNull
        public chengjifitkdy chengjifamjy() {
            // The station check runs second, so when station is set it overrides any start built
            // from the order.
            chengjifitkdy startPoint = null;
            if (order != null && order.mFromAddr != null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr("路径刷新，起点名称：" + order.mFromAddr + "，经度（lng）：" + order.mFromLng + "，纬度(lat)：" + order.mFromLat);
                startPoint = new chengjifitkdy(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr, order.mFromPoiId);
            }
            if (station != null) {
                // Reads the current location from chengjirescukmte.chengjitnayafd() at call time,
                // so each route refresh starts from where the device is now; the name and POI id
                // are left empty.
                double latitude = chengjirescukmte.chengjitnayafd().chengjimqhggn();
                double longitude = chengjirescukmte.chengjitnayafd().chengjirescukmte();
                startPoint = new chengjifitkdy(new LatLng(latitude, longitude), "", "");
            }
            return startPoint;
        }

        @Override
        @NonNull
        public chengjifitkdy chengjimqhggn() {
            chengjifitkdy endPoint = null;
            if (order != null && order.mToAddr != null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjikxyijr("路径刷新，目的地名称：" + order.mToAddr + "，经度（lng）：" + order.mToLng + "，纬度(lat)：" + order.mToLat);
                endPoint = new chengjifitkdy(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
            }
            if (station != null) {
                endPoint = new chengjifitkdy(new LatLng(DecimalUtil.toDouble(station.lat),
                        DecimalUtil.toDouble(station.lng)), "", "");
            }
            return endPoint;
        }

        @Override
        public boolean chengjikxyijr() {
            return false;
        }

        @Override
        public List<chengjikonzijgm> chengjiuwrfsse() {
            return null;
        }

        @Override
        public void chengjimxylmexph() {
            if (listener != null) {
                listener.onNaviStarted();
            }
        }

        @Override
        public void chengjizcocqdp() {
            if (listener != null) {
                listener.onNaviStopped();
            }
        }

        @Override
        public void chengjimxylmexph(int i) {

        }

        @Override
        public void chengjimxylmexph(String text) {
            // Spoken text goes to the same tts call with argument 2 as in StartEndRouteProvider.
            com.didi.sdk.foundation.core.tts.api.chengjizcocqdp.chengjikxyijr().chengjimxylmexph(text, 2);
        }

        @Override
        public void chengjizcocqdp(String token) {

        }

        @Override
        public void chengjimxylmexph(chengjiucghxywx creator) {
            NaviDataDispatcher.dispatch(creator);
        }

        @Override
        public void chengjimxylmexph(LatLng newSCPoint, LatLng newECPoint) {

        }
    }

    /**
     * 拼车将途经点和终点一起推给导航sdk
     */
    private class CarpoolContract implements com.didichuxing.map.maprouter.sdk.base.chengjirescukmte {
        /**
         * All fields are final and set once, so a contract keeps the leg it was built for. A new
         * order status yields a new contract, not a changed one.
         */
        private final List<chengjicdajhdt> waypoints;
        private final LatLng destination;
        private final String destName;
        private final int tripStep;

        /**
         * @param waypoints   途径点
         * @param destination 终点
         * @param destName    终点名称
         * @param tripStep    0:去接乘客，1:等待乘客上车，2:送乘客
         */
        public CarpoolContract(List<chengjicdajhdt> waypoints, LatLng destination, String destName, int tripStep) {
            this.waypoints = waypoints;
            this.destination = destination;
            this.destName = destName;
            this.tripStep = tripStep;
        }

        @NonNull
        @Override
        public List<chengjicdajhdt> chengjimxylmexph() {
            // Returns the list passed in at construction, without copying it.
            return waypoints;
        }

        @Override
        public int chengjikxyijr() {
            // Returns the step passed in: 0, 1 or 2, matching the TRIP_STEP constants.
            return tripStep;
        }

        @Override
        public void chengjiuwrfsse() {
            // Logs the start, then notifies the listener; with no listener only the log line
            // remains.
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjizcocqdp("CarpoolContract:carpoolMapHandler->onStartNaviSuccess");
            if (listener != null) {
                listener.onNaviStarted();
            }
        }

        @Override
        public void chengjicdajhdt() {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjizcocqdp("CarpoolContract:carpoolMapHandler->onStopNavi");
            if (listener != null) {
                listener.onNaviStopped();
            }
        }

        @Override
        public void chengjimxylmexph(chengjiucghxywx creator) {
            NaviDataDispatcher.dispatch(creator);
        }

        @NonNull
        @Override
        public chengjifitkdy chengjifamjy() {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjizcocqdp("CarpoolContract:getStartPoint");
            // The start point is the cached device location at call time, not a point stored in
            // the contract.
            com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjimxylmexph_2 cachedLocation = chengjirescukmte.chengjitnayafd().chengjirhnagtmcv();
            if (cachedLocation == null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjizcocqdp("FlowMapPresenter cached == null");
                // With no cached location, the point is built with a null LatLng but keeps the
                // "local" label.
                return new chengjifitkdy(null, "local");
            }
            return new chengjifitkdy(new LatLng(cachedLocation.chengjimxylmexph(), cachedLocation.chengjizcocqdp()), "local");
        }

        @NonNull
        @Override
        public chengjifitkdy chengjimqhggn() {
            com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                    .chengjizcocqdp("CarpoolContract:getEndPoint");
            // The plan list is read again here, at call time. If it is empty now, the end point
            // uses the stored destination and name without a pickup/drop-off sequence.
            if (getTailPlanData() == null) {
                com.didi.sdk.foundation.core.logger.api.chengjizcocqdp.chengjimqhggn()
                        .chengjizcocqdp("FlowMapPresenter 最后一个点 getTailPlanData为null");
                return new chengjifitkdy(destination, destName);
            }
            // The destination stays the one fixed at construction; only the sequence comes from
            // the current last plan entry.
            return new chengjifitkdy(destination, destName, getTailPlanData().mPickUpOrDropOffSequence);
        }

        @Override
        public void chengjimxylmexph(LatLng newSCPoint, LatLng newEPoint) {

        }

        @Override
        public boolean chengjizcocqdp() {
            // Always true here, while the boolean methods of StartEndRouteProvider and
            // StationRouteProvider always return false.
            return true;
        }
    }
}
