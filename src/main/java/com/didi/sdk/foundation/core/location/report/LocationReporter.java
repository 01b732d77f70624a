/*
 * The driver's location upload: at the report interval the home page's control panel sets (1 s
 * online, 36 s offline) it reads the location service's last fix and sends it to the collect
 * server over the push connection, as a CollectSvrCoordinateReq inside a BinaryMsg (the collect
 * upload's message, under the same driver id). Setting the interval again reschedules; no fix or
 * no signed-in driver skips that round.
 */
package com.didi.sdk.foundation.core.location.report;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.trackupload.sdk.datachannel.protobuf.CollectSvrMessageType;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.push.protobuf.ride.CollectSvrCoordinateReq;

import okio.ByteString;

public final class LocationReporter {

    private static final LocationReporter INSTANCE = new LocationReporter();

    private volatile long reportInterval;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            report();
            handler.postDelayed(this, reportInterval);
        }
    };

    private LocationReporter() {
    }

    public static LocationReporter getInstance() {
        return INSTANCE;
    }

    public void setReportInterval(long intervalMs) {
        reportInterval = intervalMs;
        handler.removeCallbacks(report);
        if (intervalMs > 0) {
            handler.postDelayed(report, intervalMs);
        }
    }

    public long getReportInterval() {
        return reportInterval;
    }

    private void report() {
        Location fix = LocationServiceProxy.getInstance().getLastLocation();
        long uid = ImConfig.getInstance().getUid();
        if (fix == null || uid == 0L) {
            return;
        }
        CollectSvrCoordinateReq req = new CollectSvrCoordinateReq.Builder()
                .user_id(uid)
                .lng(fix.longitude())
                .lat(fix.latitude())
                .accuracy((double) fix.accuracy())
                .direction((double) fix.bearing())
                .speed((double) fix.speed())
                .local_time64_gps(fix.time())
                .local_time64_mobile(System.currentTimeMillis())
                .build();
        PushClient2.getInstance().send(MsgType.kMsgTypeCollectSvrNoRspReq.getValue(), new BinaryMsg.Builder()
                .type(CollectSvrMessageType.kCollectSvrMessageTypeCollectSvrCoordinateReq.getValue())
                .payload(ByteString.of(req.toByteArray()))
                .build());
    }
}
