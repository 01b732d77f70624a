/*
 * Handles an order-detail reply by writing its order, travel and station data into OrderCache,
 * then passing the response to onResult. On failure it resends informStationStatusChange with the
 * same stored arguments and passes itself as the callback, so a single instance counts attempts
 * across every retry. Subclasses override onResult to react once the cache has been updated.
 */
package com.peltelin.driver.orderflow.common.net.callback;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

public abstract class RetryOrderCallback<T> implements NetRequestCallback<OrderDetailResponse> {

    private final int maxRetry;

    private String path;

    private String bodyParam;

    private int mode;

    private int retryCount = 0;

    /**
     * The first argument goes into path and the second becomes maxRetry, leaving bodyParam null
     * and mode 0.
     */
    public RetryOrderCallback(String oid, int mode) {
        this.path = oid;
        this.maxRetry = mode;
    }

    public RetryOrderCallback(String operation, String orderStatus, int orderType) {
        this.path = operation;
        this.bodyParam = orderStatus;
        this.mode = orderType;
        // A fixed limit of 3 means at most three resends, and a fourth failure ends the cycle with
        // no further call.
        this.maxRetry = 3;
    }

    @Override
    public void onReceiveError(@Nullable String result, @Nullable BaseNetResponse response, @Nullable Throwable throwable) {
        retryCount++;
        // maxRetry == -1 means retry without limit
        if (retryCount <= maxRetry || maxRetry == -1) {
            new OrderNetApi().informStationStatusChange(
                    path, bodyParam, mode, 1, this);
        }
    }

    @Override
    public void onReceiveResponse(final String result, final OrderDetailResponse t) {
        // A null response skips every cache update but still reaches onResult below.
        if (t != null) {
            if (t.getErrno() == 0) {
                if (t.mData != null && t.mData.mCurOrder != null) OrderCache.getInstance().setCurrentOrder(t.mData.mCurOrder);
                if (t.mData != null && t.mData.mTravelList != null && t.mData.mTravelList.size() > 0) OrderCache.getInstance().addOrders(t.mData.mTravelList);
                // Station fields are cached only when the station list is non-empty, and the
                // current station is looked up from the list that was just stored, so
                // setStations must run before getStationById.
                if (t.mData != null && t.mData.stationDetail != null && t.mData.stationDetail.station_list.size() > 0) {
                    OrderCache.getInstance().setStations(t.mData.stationDetail.station_list);
                    OrderDetailResponse.StationData stationData = OrderCache.getInstance().getStationById(t.mData.stationDetail.currentStationId);
                    OrderCache.getInstance().setStation(stationData);
                    OrderCache.getInstance().setLastTag(t.mData.travelId);
                    OrderCache.getInstance().setPermit(t.mData.isPermit);
                    // The station settings (autoStationRadius and the v2 toggle) are fields of the detail itself.
                    OrderCache.getInstance().setStatusInfo(t.mData);
                    OrderCache.getInstance().setMode(t.mData.isOpenStationModeV2Toggle);
                } else {
                    // With no station data, permit is forced to 0, so a permit value from an
                    // earlier response does not linger.
                    OrderCache.getInstance().setPermit(0);
                }
            } else {
                // For a non-zero errno the cache is left unchanged, and the server message is
                // toasted only when it is non-empty.
                if (!StringUtils.isEmpty(t.getErrmsg())) {
                    ToastUtil.show(t.getErrmsg());
                }
            }
        }
        // Runs on every success path, whatever the errno, so subclasses must check the response
        // themselves.
        onResult(t);
    }


    public void onResult(OrderDetailResponse t) {

    }
}
