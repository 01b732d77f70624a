/*
 * Stand-in server routes of location: dGeoReverse answers the city whose area holds the point it is
 * sent (lat, lng), and refuses a point outside the cities it knows; the push connection's collect
 * server keeps the fixes each driver (user_id) reports (a CollectSvrCoordinateReq in a BinaryMsg
 * of type kMsgTypeCollectSvrNoRspReq), oldest first.
 */
package com.peltelin.stubserver;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.tpush.core.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.trackupload.sdk.datachannel.protobuf.CollectSvrMessageType;
import com.peltelin.driver.sdk.push.protobuf.ride.CollectSvrCoordinateReq;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationRoutes {

    private static final Wire WIRE = new Wire();
    private static final Map<Long, List<CollectSvrCoordinateReq>> REPORTED = new ConcurrentHashMap<>();
    /** The cities it knows: id, name, district code, then the area as lat min, lat max, lng min, lng max. */
    private static final Object[][] CITIES = {
        {"11", "Beijing", "110000", 39.4, 41.1, 115.4, 117.6},
        {"31", "Shanghai", "310000", 30.7, 31.9, 120.8, 122.2},
        {"4403", "Shenzhen", "440300", 22.4, 22.9, 113.7, 114.7},
    };

    private LocationRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dGeoReverse/index", (call, server) -> {
            double lat = Double.parseDouble(call.require("lat"));
            double lng = Double.parseDouble(call.require("lng"));
            for (Object[] area : CITIES) {
                if (lat >= (double) area[3] && lat <= (double) area[4] && lng >= (double) area[5] && lng <= (double) area[6]) {
                    Map<String, Object> city = new LinkedHashMap<>();
                    city.put("city", area[0]);
                    city.put("city_name", area[1]);
                    city.put("district_code", area[2]);
                    return city;
                }
            }
            throw new DriverServer.Refused(1, "no city at " + lat + "," + lng);
        });
        TPushManager.getInstance().setServer(LocationRoutes::receive);
    }

    private static void receive(int msgType, byte[] data) {
        try {
            BinaryMsg msg = WIRE.parseFrom(data, BinaryMsg.class);
            if (msgType == MsgType.kMsgTypeCollectSvrNoRspReq.getValue()
                    && msg.type == CollectSvrMessageType.kCollectSvrMessageTypeCollectSvrCoordinateReq.getValue()) {
                CollectSvrCoordinateReq req = WIRE.parseFrom(msg.payload.toByteArray(), CollectSvrCoordinateReq.class);
                REPORTED.computeIfAbsent(req.user_id, k -> new CopyOnWriteArrayList<>()).add(req);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The fixes the driver with this user id reported, oldest first. */
    public static List<CollectSvrCoordinateReq> reported(long userId) {
        return new ArrayList<>(REPORTED.getOrDefault(userId, new ArrayList<>()));
    }
}
