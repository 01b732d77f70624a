/*
 * Runs one upload of collected trajectory points. It reads every stored track and works out which
 * order the batch belongs to, along with that order's status and billing flag, from the first
 * queried point or from the order cache. It then packs the matching leading points into a fare
 * request and sends it, with the last known location, through the push client. Stored tracks are
 * deleted only after a nonzero send status, so unsent points stay for the next run. prepareData,
 * buildRequest and handleResult share the instance fields, so execute must call them in its fixed
 * order. One instance is reused for every intent of its action.
 */
package com.peltelin.driver.upload;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.collect.CollectInfo;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.collect.CollectMessageBuilder;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.config.LocationServiceConfig;
import com.peltelin.driver.ntrack.Track;
import com.peltelin.driver.ntrack.TrackManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.push.protobuf.ride.DriverOrderMoneyGetReqV2;
import com.peltelin.driver.sdk.push.protobuf.ride.GulfstreamOrderType;
import com.peltelin.driver.sdk.push.protobuf.ride.LocationInfo;
import com.peltelin.driver.sdk.push.protobuf.ride.LocationType;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ClickTracker;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

@SuppressWarnings("unused")
public class CollectInfoUploadTask extends UploadTask {


    static final int NONE = 0;
    static final String TAG = "CollectInfoUploadTask";

    static final String ACTION = "ACTION_UPLOAD_COLLECT_INFO";

    /**
     * Tracks loaded for the current run; replaced on each execute, and the source for both the
     * order decision and the uploaded points.
     */
    private List<Track> points = new ArrayList<>();

    /**
     * Order context for the current run, written only by resetState, loadOrderInfo and
     * applyFirstPoint, and read by collectPoints and createRequest.
     */
    private boolean isBilling = false;
    private String trackId = null;
    private boolean isCarPool = false;
    private int orderStatus = NONE;
    private boolean hasPoints = false;

    /**
     * Id of the last point accepted by collectPoints, which is the cut-off passed to deleteTracks
     * after a successful send; resetState does not clear it, so it carries over between runs.
     */
    private long lastOldestId = Long.MIN_VALUE;

    @Override
    protected void execute(Context context, Bundle params) {

        // Taken before querying tracks; a null location later makes sendMessage skip the send, so
        // nothing is deleted on that run.
        Location location = LocationServiceProxy.getInstance().getLastLocation();
        CollectInfo collectInfo = (CollectInfo) params.getSerializable("param_collect_info");

        BigInteger status = null;
        try {
            // Blocks until the track query finishes; an interrupted or failed query skips the
            // whole upload and only records the event.
            points = TrackManager.queryAllTracks().get();

            //依据包含的点判断是否计费中
            prepareData();

            //组装数据
            collectInfo.isBilling = isBilling;
            // Null when no phone, token or usable points exist, or when billing has no trackId;
            // the message is still built and sent.
            collectInfo.plutus_data = buildRequest();
            collectInfo.orderStatus = orderStatus;
            collectInfo.trackId = trackId;

            //发送数据
            status = sendMessage(collectInfo, location);

            //处理结果
            handleResult(status);

            // Runs whether or not the send succeeded, but not when a track query or delete throws.
            CollectLocationInfoManager.getInstance().markUploadTime();

        } catch (InterruptedException | ExecutionException e) {
            ClickTracker.track(2);
        }
    }

    /***
     * 准备数据，主要包含：
     * 1、订单状态
     * 2、订单是否是计费中
     * 3、订单类型
     */
    private void prepareData() {

        // Clears the previous run's order fields so a run with no usable order data reports the
        // empty state.
        resetState();

        // With no stored points the order comes from the cache; otherwise the first point decides,
        // even if its orderInfo is missing.
        if (points.isEmpty()) {
            loadOrderInfo();
        } else {
            applyFirstPoint();
            hasPoints = true;
        }

        logDebug(String.format("CollectInfoUploadTaskmPoints.size() = %s, mIsBilling = %s, mTrackId = %s, " +
                        "mIsCarPool = %s, mOrderStatus = %s",
                points.size(), isBilling, trackId, isCarPool, orderStatus));
    }

    private void resetState() {
        isBilling = false;
        trackId = null;
        isCarPool = false;
        orderStatus = NONE;
        hasPoints = false;
    }

    /**
     * Prefers the active order and falls back to the current one. If neither exists but the cache
     * is pending, the batch is marked as billing carpool under the cache's last tag. Otherwise all
     * fields keep their reset values.
     */
    private void loadOrderInfo() {

        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrderIfActive();
        if (orderInfo == null) {
            orderInfo = OrderCache.getInstance().getCurrentOrder();
        }

        if (orderInfo != null) {
            orderStatus = orderInfo.mStatus;
            // Status 4 is the only value this class treats as billing, here and in
            // applyFirstPoint.
            isBilling = orderInfo.mStatus == 4;
            isCarPool = orderInfo.isCarPool();
            // Carpool orders are keyed by travel id, others by order id, matching the key
            // createRequest later uses for the extra data lookup.
            trackId = isCarPool ? orderInfo.mTravelId : orderInfo.mOrderId;
            LoggerFacade.getInstance().info(TAG + " -> 获取小车订单信息：" +
                    "mOrderStatus = " + orderStatus
                    + ", mIsBilling = " + isBilling
                    + ", mIsCarPool = " + isCarPool
                    + ", mTrackId = " + trackId);
        } else if (OrderCache.getInstance().isPending()) {
            orderStatus = 4;
            isBilling = true;
            isCarPool = true;
            trackId = OrderCache.getInstance().getLastTag();
            LoggerFacade.getInstance().info(TAG + " -> 获取大车订单信息：" +
                    "mOrderStatus = " + orderStatus
                    + ", mIsBilling = " + isBilling
                    + ", mIsCarPool = " + isCarPool
                    + ", mTrackId = " + trackId);
        } else {
            LoggerFacade.getInstance().info(TAG + " -> 获取空车订单信息：" +
                    "mOrderStatus = " + orderStatus
                    + ", mIsBilling = " + isBilling
                    + ", mIsCarPool = " + isCarPool
                    + ", mTrackId = " + trackId);
        }
    }

    /**
     * Leaves the reset values in place when the first point has no order or an empty trackId, so
     * such a batch is treated as having no order.
     */
    private void applyFirstPoint() {
        Track.OrderInfo orderInfo = points.get(0).orderInfo;
        if (orderInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(orderInfo.trackId)) {
            isBilling = (orderInfo.orderStatus == 4);
            trackId = orderInfo.trackId;
            isCarPool = (orderInfo.flagCarpool == 1);
            orderStatus = orderInfo.orderStatus;
        }
    }

    private DriverOrderMoneyGetReqV2 buildRequest() {

        String phone = ImConfig.getInstance().getDriverPhone();
        String token = ImConfig.getInstance().getDriverToken();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(token)) {
            lastOldestId = Long.MIN_VALUE;
            return null;
        }

        @SuppressWarnings("unchecked")
        List<LocationInfo> locationInfos = collectPoints();

        // Any missing credential or an empty point list yields a null request rather than an
        // error.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(token) || locationInfos == null || locationInfos.isEmpty()) {
            return null;
        } else {
            return createRequest(locationInfos, phone, token);
        }
    }

    /**
     * Returns the push status, or null when there was no location to send with. Each failure kind
     * goes to its own tracker call: no location, then a null status, then a zero status.
     */
    private BigInteger sendMessage(CollectInfo collectInfo, Location location) {

        BinaryMsg msg = CollectMessageBuilder.buildMessage(CollectLocationInfoManager.getInstance().getOrderFilterManager(), collectInfo, location);

        final MsgType msgType = MsgType.kMsgTypeCollectSvrNoRspReq;
        final BigInteger status;
        if (location != null) {
            status = PushClient2.getInstance().send(msgType.getValue(), msg);
        } else {
            status = null;
        }

        LoggerFacade.getInstance().info("jdoe",
                "uploadMessage : " + String.valueOf(msg == null ? "null" : msg.toString())
                + ", status = " + status
        );

        if (location == null) {
            Log.d(TAG, TAG + " -> trackLocUploadErrForEmptyLoc");
            LoggerFacade.getInstance().error(TAG + " -> trackLocUploadErrForEmptyLoc");
            ClickTracker.track(1);
        } else if (status == null) {
            Log.d(TAG, TAG + " -> trackLocUploadErrForStatusErr");
            LoggerFacade.getInstance().error(TAG + " -> trackLocUploadErrForStatusErr");
            ClickTracker.trackStatusError();
        } else if (status.compareTo(BigInteger.ZERO) == 0) {
            Log.d(TAG, TAG + " -> trackLocUploadErrForPushErr");
            LoggerFacade.getInstance().error(TAG + " -> trackLocUploadErrForPushErr");
            ClickTracker.trackPushError();
        }
        return status;
    }

    private void handleResult(BigInteger status) throws ExecutionException, InterruptedException {
        logDebug(String.format("CollectInfoUploadTask status = %s, mTrackId = %s, mLastOldestId = %s", status, trackId, lastOldestId));
        // Null means nothing was sent, so stored points are left for the next run.
        if (status == null) {
            return;
        }
        if (status.intValue() != 0) {
            // Removes stored tracks up to the last point included in this batch, and waits for the
            // delete to finish.
            TrackManager.deleteTrack(lastOldestId).get();
            ClickTracker.trackSuccess();
        } else {
            // On a zero status, the tracker call records whether the push connection was up at
            // that moment.
            if (PushClient2.getInstance().isConnected()) {
                ClickTracker.track(3);
            } else {
                ClickTracker.track(4);
            }
        }
    }

    /**
     * Walks points in query order and stops at the first point whose trackId differs from the
     * current one. With no current trackId it stops at the first point that has one. For example,
     * with trackId "A" and points A, A, B, A, only the first two are taken, and lastOldestId
     * becomes the second point's id.
     */
    private List<LocationInfo> collectPoints() {
        List<LocationInfo> infos = new ArrayList<>();
        Iterator<Track> iterator = points.iterator();
        while (iterator.hasNext()) {

            Track point = iterator.next();
            // Points without order info are skipped without moving lastOldestId.
            if (point.orderInfo == null) {
                continue;
            }

            //只取同一订单的点
            if (trackId == null) {
                if (!StringUtils.isEmpty(point.orderInfo.trackId)) {
                    break;
                }
            } else {
                if (!trackId.equals(point.orderInfo.trackId)) {
                    break;
                }
            }

            // Set before conversion, so a point dropped for missing sensor data still counts as
            // covered and is deleted after a successful send.
            lastOldestId = point.id;

            LocationInfo info = toLocationInfo(point);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * 组装上传的点信息
     *
     * @param point 轨迹点
     * @return 组装后的点
     */
    private LocationInfo toLocationInfo(Track point) {
        // Both sensor and position data are required; a point missing either is not uploaded.
        if (point.acceleration == null) {
            return null;
        }
        if (point.gps == null) {
            return null;
        }

        Track.Acceleration acceleration = point.acceleration;
        Track.Gps p = point.gps;

        // The timestamp is converted from milliseconds to whole seconds, so 5999 ms becomes 5. The
        // locator type comes from the current config rather than from the point.
        LocationInfo.Builder builder = new LocationInfo.Builder()
                .x(p.lng)
                .y(p.lat)
                .type(LocationServiceConfig.Locator.instance.getType())
                .accuracy(p.accuracy)
                .direction(p.direction)
                .speed(p.speed)
                .acceleratedSpeedX(acceleration.accelerometerX)
                .acceleratedSpeedY(acceleration.accelerometerY)
                .acceleratedSpeedZ(acceleration.accelerometerZ)
                .includedAngleYaw(acceleration.orientationYaw)
                .includedAngleRoll(acceleration.orientationRoll)
                .includedAnglePitch(acceleration.orientationPitch)
                .timestamp((int) (p.timestamp / 1000L))
                .locType(toLocationType(p.provider))
                .mapExtraPointData(point.mapExtraPointData);
        return builder.build();
    }

    /**
     * Maps the point's provider string to a coarse location type; any unknown or null provider
     * becomes LOC_OTHER.
     */
    private static LocationType toLocationType(String provider) {
        if ("gps".equals(provider)) {
            return LocationType.LOC_GPS;
        } else if ("tencent_network".equals(provider) || "didi_wifi".equals(provider)) {
            return LocationType.LOC_NET;
        } else {
            return LocationType.LOC_OTHER;
        }
    }

    /**
     * Only billing batches carry extra data, and a billing batch without a trackId yields no
     * request. Non-billing batches send an empty plutus_data, and an empty trackId is sent as an
     * empty id.
     */
    private DriverOrderMoneyGetReqV2 createRequest(List<LocationInfo> locations, String ph, String tk) {
        String extraData = null;
        if (isBilling) {//计费过程
            if (StringUtils.isEmpty(trackId)) {
                return null;
            }
            if (isCarPool) {
                // The carpool and non-carpool caches are keyed the same way loadOrderInfo chose
                // trackId.
                extraData = OrderCache.getInstance().getTravelPlusData(trackId);
            } else {
                extraData = OrderCache.getInstance().getPlusData(trackId);
            }
        }
        DriverOrderMoneyGetReqV2 req = new DriverOrderMoneyGetReqV2.Builder()
                .id(StringUtils.isEmpty(trackId) ? "" : trackId)
                .phone(ph).token(tk)
                .info(locations)
                .order_type(isCarPool ? GulfstreamOrderType.CARPOOL : GulfstreamOrderType.NONCARPOOL)
                .plutus_data(isBilling && !StringUtils.isEmpty(extraData) ? extraData : "")
                .build();

        // The token is masked in the log while the phone is logged as is.
        LoggerFacade.getInstance().info(TAG + " -> moneyGetReqV2 "
                + " id = " + req.id
                + ", phone = " + req.phone
                + ", token = ***"
                + ", locations = " + req.info.toString()
                + ", order_type = " + req.order_type
                + ", plutus_data = " + req.plutus_data);
        return req;
    }

    /**
     * Writes to both logcat and the app logger.
     */
    private void logDebug(String msg) {
        Log.d(TAG, msg);
        LoggerFacade.getInstance().info(msg);
    }

}
