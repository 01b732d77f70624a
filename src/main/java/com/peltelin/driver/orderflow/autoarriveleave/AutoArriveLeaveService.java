/*
 * One poll of the automatic arrive/leave check. Started with the polling action, it compares the
 * last location with the target station: while arriving the result is true inside
 * AutoConfig.autoRadius, while leaving it is true outside it, and a fix less accurate than
 * AutoConfig.accuracy counts as false. The result goes to AutoArriveLeaveController.pollingAlarm,
 * whose alarm hands it to AlarmReceiver.
 */
package com.peltelin.driver.orderflow.autoarriveleave;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;

public class AutoArriveLeaveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && AutoConfig.ACTION_AUTO_AL_POLLING.equals(intent.getAction())) {
            AutoArriveLeaveController.pollingAlarm(computeResult());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private boolean computeResult() {
        AutoState state = AutoArriveLeaveController.Companion.getInstance().getAutoState();
        Location location = LocationServiceProxy.getInstance().getLastLocation();
        OrderDetailResponse.StationData station = OrderCache.getInstance().getTargetStation();
        if (state == AutoState.DEFAULT || location == null || station == null
                || StringUtils.isEmpty(station.lat) || StringUtils.isEmpty(station.lng)
                || location.accuracy() > AutoConfig.INSTANCE.getAccuracy()) {
            return false;
        }
        float[] distance = new float[1];
        try {
            android.location.Location.distanceBetween(location.latitude(), location.longitude(),
                    Double.parseDouble(station.lat), Double.parseDouble(station.lng), distance);
        } catch (NumberFormatException e) {
            return false;
        }
        boolean inside = distance[0] <= AutoConfig.INSTANCE.getAutoRadius();
        return state == AutoState.AUTO_ARRIVING ? inside : !inside;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
