/*
 * Stand-in server routes of location: dGeoReverse answers the city the signed-in driver's data
 * names; the push connection's collect server keeps the fixes each driver (user_id) reports
 * (a CollectSvrCoordinateReq in a BinaryMsg of type kMsgTypeCollectSvrNoRspReq), oldest first.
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

    private LocationRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dGeoReverse/index", (call, server) -> {
            Map<String, Object> driver = server.driverOf(call.driver());
            if (driver == null) {
                throw new DriverServer.BadRequest("unknown token");
            }
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("city", driver.get("city_id"));
            city.put("city_name", driver.get("city_name"));
            city.put("district_code", driver.get("district_code"));
            return city;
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
