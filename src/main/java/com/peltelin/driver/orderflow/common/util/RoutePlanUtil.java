/*
 * Fetches route plans for a travel or an order and keeps the latest plan list in a static field
 * shared by all instances. fetchRoutePlan sends a request through OrderFlowApi with the instance's
 * netCallback and stores its listener in resultCallback. startRoutePlan stores the travel id,
 * business type, listener and context on the instance and then issues a request paired with a
 * TimeOutTimer, waiting for a location fix first if none is cached. The result handlers receive
 * this instance and call back into notifyCallback, showRetryPage and showExitPage.
 */
package com.peltelin.driver.orderflow.common.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.location.manager.DriverLocationManager;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NRoutePlanData;
import com.peltelin.driver.orderflow.common.net.model.NRoutePlanResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.PageInterceptProxy;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanUtil {


    static final String TAG = "RoutePlanUtil";

    public static final int ERROR_CODE_ROUTE_TIMEOUT = 13507;

    public static final int ERROR_CODE_ROUTE_NOT_FOUND = 13509;

    // 存放走A点-B点-C点-终点..的路线规划内容
    private static List<NRoutePlanData> routePlanData = new ArrayList<>();

    /**
     * callback is the listener for startRoutePlan and resultCallback is the one for
     * fetchRoutePlan. Each new call on the same instance overwrites them.
     */
    RoutePlanListener callback;
    RoutePlanListener resultCallback;

    /**
     * Replaces the shared list by reference. A null is accepted, and notifyCallback still passes
     * it to onSuccess.
     */
    public static void setRoutePlanData(List<NRoutePlanData> routePlanData) {
        RoutePlanUtil.routePlanData = routePlanData;
    }

    /**
     * Returns the live shared list rather than a copy, so callers see a later replacement only by
     * calling again.
     */
    public static synchronized List<NRoutePlanData> getRoutePlanData() {
        return routePlanData;
    }

    String travelId;
    int businessType;
    Context context;

    public interface RoutePlanListener {
        void onRetry();

        // 失败回调
        void onError(int errCode, String err);

        void onSuccess(List<NRoutePlanData> routePlanList, int businessType, int mode);

        void onFinish();
    }

    private NetRequestCallback<NRoutePlanResponse> netCallback = new RoutePlanCallback2(this);

    /**
     * Type 0 requests by travel id and type 1 by order id. Any other value sends nothing, yet
     * resultCallback has already been replaced.
     */
    public void fetchRoutePlan(String s, int type, RoutePlanListener callback) {
        resultCallback = callback;
        if (type == 0) {
            fetchByTravelId(s);
        } else if (type == 1) {
            fetchByOrderId(s);
        }
    }

    private void fetchByTravelId(String travelId) {
        new OrderNetApi().updateRoutePlanning(travelId, netCallback);
    }

    private void fetchByOrderId(String oid) {
        new OrderNetApi().updateRoutePlanningType1(oid, netCallback);
    }


    /**
     * The fields are set before dispatchRequest because the request path and the result handlers
     * read them from this instance.
     */
    public void startRoutePlan(String travelId, int businessType, RoutePlanListener callback, Context context, int type) {
        this.travelId = travelId;
        this.businessType = businessType;
        this.callback = callback;
        this.context = context;
        dispatchRequest(type);
    }

    /**
     * The timer is created before the travel id check but is wired to a callback only when a
     * request is actually made.
     */
    private void dispatchRequest(int type) {
        TimeOutTimer timer = new TimeOutTimer();

        // An empty travel id reports error code 0 without any network call.
        if (StringUtils.isEmpty(travelId)) {
            if (callback != null) {
                LoggerFacade.getInstance().debug(TAG, "DONT_NET>>>travel_id=null");
                callback.onError(0, "travelID == null");
            }
            return;
        }

        RoutePlanCallback routePlanCallback = new RoutePlanCallback(this, timer);
        timer.startTimer(routePlanCallback);
        // The order ids for this travel are read from OrderCache and sent with the request.
        String oids = OrderCache.getInstance().getOrderIds(travelId);

        // With no cached location, a fix is requested and the request is deferred to
        // OrderCardRetryCallback, which receives the type, the oids and the same timed callback.
        if (DriverLocationManager.getInstance().getLastLocation() != null) {
            new OrderNetApi().queryRoutePlanning(travelId, businessType, type, oids, routePlanCallback);
        } else {
            DriverLocationManager.getInstance().addLocationListener(new OrderCardRetryCallback(this, type, oids, routePlanCallback));
            DriverLocationManager.getInstance().requestLocationOnce();
        }
    }

    /**
     * Success is reported with the shared list even when it is null or empty, and the broadcast
     * still goes out in that case; only the log is skipped. The type is passed through as the mode
     * argument of onSuccess.
     */
    void notifyCallback(RoutePlanListener callback, int type) {

        if (callback == null) {
            return;
        }
        callback.onSuccess(routePlanData, businessType, type);
        sendRoutePlanBroadcast();
        if (routePlanData == null || routePlanData.size() == 0) {
            return;
        }

        // Each entry adds its id, coordinate name, latitude and longitude, passenger name and
        // type. The joined text is logged twice, once as info and once as verbose.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < routePlanData.size(); i++) {
            sb.append("    ->> -NET OrderId=" + routePlanData.get(i).mOid + " | " + routePlanData.get(i).mCoordName + " |" +
                    "(" + routePlanData.get(i).mLat + "," + routePlanData.get(i).mLng + ") | " + routePlanData.get(i).mPassengerName + " | type=" + routePlanData.get(i).mType);
        }
        LoggerFacade.getInstance().info(TAG, sb.toString() + " >>Length= " + routePlanData.size());
        LoggerFacade.getInstance().getLogger().verbose(sb.toString() + " >>Length= " + routePlanData.size());

    }

    /**
     * The broadcast carries no extras, so receivers must read the plan through getRoutePlanData.
     */
    private void sendRoutePlanBroadcast() {
        Intent intent = new Intent("action_route_plan_to_get_msgbox");
        LocalBroadcastManager.getInstance(DriverApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Shows a titled page with one retry button and window size 1. The button press is handled by
     * a RetryPageListener that holds this instance.
     */
    void showRetryPage(Context context, String title) {
        if (context == null) {
            return;
        }
        NInterceptPageInfo pageInfo = new NInterceptPageInfo.Builder()
                .setTitle(title)
                .setWindowSize(1)
                .addButton(new NInterceptPageInfo.InterceptPageButton.Builder()
                        .setType(1)
                        .setText(context.getString(R.string.retry_title))
                        .build()).build();

        PageInterceptProxy.getInstance().intercept(context, null, pageInfo, null, new RoutePlanActionListener(this));
    }

    /**
     * Unlike showRetryPage, this needs a FragmentActivity and shows no title. Its button press
     * goes to a FinishActivityListener that holds this instance.
     */
    void showExitPage(Context context) {
        if (context == null) {
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        NInterceptPageInfo pageInfo = new NInterceptPageInfo.Builder()
                .setWindowSize(1)
                .addButton(new NInterceptPageInfo.InterceptPageButton.Builder()
                        .setType(1)
                        .setText(context.getString(R.string.exit_order_serving_text))
                        .build()).build();

        PageInterceptProxy.getInstance().intercept(context, null, pageInfo, null, new FinishActivityListener(this));
    }
}
