/*
 * Packs one location sample into a BinaryMsg whose payload is a serialized
 * CollectSvrCoordinateReq. The request takes coordinates, accuracy, speed and timestamps from the
 * location, sensor readings from AccelerometerManager, IDs and phone from config singletons, and
 * status fields from CollectInfo. Listening-strategy fields come next, from the FilterRegistry
 * through applyFilter, or a default listen_status of 2 when there is no filter. A null location
 * yields null, so callers must handle a missing message.
 */
package com.peltelin.driver.collect;

import com.didi.mapbizinterface.chengjimxylmexph.chengjimqhggn;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.trackupload.sdk.datachannel.protobuf.CollectSvrMessageType;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.chengjimxylmexph.FilterRegistry;
import com.peltelin.driver.broadorder.dispatch.filter.ReportFilterModel;
import com.peltelin.driver.broadorder.model.FilterOrder;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.config.LocationServiceConfig;
import com.peltelin.driver.sdk.push.protobuf.ride.CollectSvrCoordinateReq;
import com.peltelin.driver.sdk.util.AccelerometerManager;
import com.peltelin.driver.sdk.util.TimeUtils;

import okio.ByteString;

public final class CollectMessageBuilder {

    public static BinaryMsg buildMessage(FilterRegistry filter, CollectInfo info, Location location) {
        // info is never null-checked, so it must be non-null once a location is given.
        if (location == null) {
            return null;
        }

        AccelerometerManager accel = AccelerometerManager.getInstance();
        // biztype falls back to 60024 when DriverInfoConfig has no biz_type. The includedAngle
        // yaw, pitch and roll fields receive the gravity X, Y and Z readings. local_time64_mobile
        // is device time, while local_time64_gps comes from the location. pull_peer is always
        // false.
        CollectSvrCoordinateReq.Builder builder = new CollectSvrCoordinateReq.Builder()
                .biztype(DriverInfoConfig.getInstance().getInt("biz_type", 60024))
                .user_id(ImConfig.getInstance().getUid())
                .car_levels(info.carLevel)
                .lng(location.longitude())
                .lat(location.latitude())
                .altitude((float) location.altitude())
                .gps_source(info.gpsSource)
                .accuracy((double) location.accuracy())
                .direction((double) location.bearing())
                .speed((double) location.speed())
                .acceleratedSpeedX(accel.getAccelX())
                .acceleratedSpeedY(accel.getAccelY())
                .acceleratedSpeedZ(accel.getAccelZ())
                .includedAngleYaw(accel.getGravityX())
                .includedAnglePitch(accel.getGravityY())
                .includedAngleRoll(accel.getGravityZ())
                .air_pressure(AccelerometerManager.getInstance().getAirPressure())
                .local_time64_mobile(TimeUtils.getNowMillis())
                .local_time64_gps(location.time())
                .type(LocationServiceConfig.ReportType.DEFAULT.getValue())
                .pull_peer(false)
                .state(info.sStatus)
                .bizstatus(info.bizStatus)
                .plutus_data(info.plutus_data)
                .is_billing(info.isBilling);
        //map_extra_message_data
        builder.map_extra_message_data(com.didi.mapbizinterface.chengjimxylmexph.chengjiuwrfsse.chengjimxylmexph()
                .chengjimxylmexph(new chengjimqhggn(ImConfig.getInstance().getDriverPhone(), info.trackId,
                        (DIDILocation) location.didiLocation())));
        // map_extra_message_data was just built from the driver phone, info.trackId and the
        // location's inner object cast to DIDILocation; a different object type makes that cast
        // throw.
        LoggerFacade.getInstance().info("map_extra_message_data = " + builder.map_extra_message_data);
        //order_status
        builder.order_status(info.orderStatus);
        //didiVDRLocation
        String didiVDRLocation = null;
        // Any exception here is swallowed; location_vdr may then stay unset, and the log below
        // shows null.
        try {
            didiVDRLocation = location.vdrLocationJson();
            builder.location_vdr(didiVDRLocation);
        } catch (Exception e) {
        }

        // 聆听策略设置
        if (filter != null) {
            // info.mOrder, possibly null, is what the filter evaluates.
            applyFilter(builder, filter, info.mOrder);
        } else {
            // Without a filter, rt_status and order_biztype are left unset.
            builder.listen_status(2);
        }

        LoggerFacade.getInstance().info("CollectListenMode:" +
                builder.listen_status + "; " +
                "rt_status=" + builder.rt_status + "; " +
                "bizstatus=" + builder.bizstatus + "; " +
                "car_levels=" + builder.car_levels + "；" +
                "didiVDRLocation=" + didiVDRLocation + "; " +
                "order_biztype=" + builder.order_biztype + "; " +
                "type=" + builder.type + "; " +
                "biztype=" + builder.biztype);
        // The message type identifies the payload as a CollectSvrCoordinateReq; the payload is the
        // built request's protobuf bytes.
        return new BinaryMsg.Builder()
                .type(CollectSvrMessageType.kCollectSvrMessageTypeCollectSvrCoordinateReq.getValue())
                .payload(ByteString.of(builder.build().toByteArray()))
                .build();
    }

    private static void applyFilter(CollectSvrCoordinateReq.Builder builder,
                                    FilterRegistry filter, FilterOrder order) {
        // buildMessage never passes null, so this guard only matters for other callers.
        if (builder == null) {
            return;
        }
        // Delegates the strategy choice to the filter for this order; a null model selects the
        // fallback branch.
        ReportFilterModel filterinfo = filter.findFilterModel(order);
        if (filterinfo != null) {
            LoggerFacade.getInstance().info("CollectListenMode:ReportFilterModel filterinfo != null " + filterinfo.toString());
            // Each field is set only when the model supplies it, so absent values leave the
            // builder's field as it was.
            if (filterinfo.listenStatus != null) {
                builder.listen_status(filterinfo.listenStatus);
            }
            if (filterinfo.rtStatus != null) {
                builder.rt_status(filterinfo.rtStatus);
            }
            if (filterinfo.orderBizType != null) {
                builder.order_biztype(filterinfo.orderBizType);
            }
        } else {
            // The fallback always listens with status 2 and derives order_biztype from the order's
            // mSid.
            builder.listen_status(2);
            int orderBizType = 0;
            if (order != null) {
                try {
                    // mSid "260" gives 260; a null or non-numeric mSid throws, is caught, and 0 is
                    // sent instead.
                    orderBizType = Integer.parseInt(order.mSid);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Only set when an order exists; with no order, order_biztype stays unset.
                builder.order_biztype(orderBizType);
            }
        }
    }

    private CollectMessageBuilder() {
    }
}
