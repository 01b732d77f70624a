/*
 * Periodically packages the driver's order, business status, location source and car level, and
 * hands it to UploadServiceController as an upload action. A single lazily created instance
 * registers a location listener and two order filters when it is built. It owns one UploadTimer,
 * whose pulses call sendUploadNotify. setStatus records the latest non-zero status and picks the
 * interval; applyInterval restarts the timer only when that interval differs from the last one
 * applied, while cancel and isRunning always restart it. currentOrder, lastStatus and intervalMs
 * are read each time a payload is built, so the latest setter calls shape the next upload.
 */
package com.peltelin.driver.collect;

import android.os.Bundle;

import com.didi.sdk.foundation.core.location.manager.DriverLocationManager;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener;
import com.didi.sdk.foundation.core.location.manager.model.Location;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.broadorder.chengjimxylmexph.FilterRegistry;
import com.peltelin.driver.broadorder.dispatch.filter.ListenStatusFilter;
import com.peltelin.driver.broadorder.dispatch.filter.RtStatusFilter;
import com.peltelin.driver.broadorder.model.FilterOrder;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.push.protobuf.ride.GPSSource;
import com.peltelin.driver.sdk.util.CountdownTimer;
import com.peltelin.driver.upload.UploadServiceController;

public final class CollectLocationInfoManager {

    /**
     * Interval in milliseconds used for every status handled by setStatus, and the reset value in
     * cancel and markUploadTime.
     */
    private static final int DEFAULT_INTERVAL_MS = 3000;

    private static final int LONG_INTERVAL_MS = 120000;

    public static final int STATUS_RUNNING = 1;

    public static final int STATUS_ORDER_SERVING = 1;

    public static final int STATUS_ON = 9999;

    /**
     * Static, so it is shared by the class rather than held per instance; it starts at -1, which
     * buildCollectInfo sends as sStatus until setStatus first receives a non-zero value.
     */
    private static int lastStatus = -1;

    /**
     * Holder idiom: the instance, and with it the listener registration, is created the first time
     * getInstance runs.
     */
    private static final class InstanceHolder {
        private static final CollectLocationInfoManager instance = new CollectLocationInfoManager();
    }

    public static final int STATUS_OFF = 10000;

    private UploadTimer uploadTimer;

    /**
     * Package-private and written by setStatus, cancel and markUploadTime; it is the interval
     * handed to the timer whenever the timer is restarted.
     */
    int intervalMs = DEFAULT_INTERVAL_MS;

    /**
     * Starting at 0 means the first setStatus call always differs (3000 != 0) and so starts the
     * timer.
     */
    private long lastInterval = 0;

    /**
     * Wall-clock time in milliseconds, stamped by markUploadTime.
     */
    long lastUploadTime;

    /**
     * Order attached to each payload and inspected by getBizStatus; null means there is no order.
     */
    private FilterOrder currentOrder;

    private final FilterRegistry orderFilterManager;

    private final LocationListener locationListener;

    /**
     * Runs only once, through the holder, so the location listener is added to
     * DriverLocationManager a single time.
     */
    private CollectLocationInfoManager() {
        orderFilterManager = new FilterRegistry();
        locationListener = new StaleLocationListener(this);

        DriverLocationManager.getInstance().addLocationListener(locationListener);
        registerOrderFilters();
    }

    public static final CollectLocationInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Resets the interval to the default and starts a fresh timer in place of the old one; unlike
     * setStatus, it neither checks nor updates lastInterval.
     */
    public void cancel() {
        intervalMs = DEFAULT_INTERVAL_MS;
        startUploadTimer(intervalMs);
        LoggerFacade.getInstance().info("startUpload");
    }

    private void registerOrderFilters() {
        orderFilterManager.addFilter(new RtStatusFilter());

        orderFilterManager.addFilter(new ListenStatusFilter());
    }

    public void setCurrentOrder(FilterOrder order) {
        // Logs only whether the order is null, where true means there is none.
        LoggerFacade.getInstance().info("CollectLocationInfoManager:", "order:" + (order == null));
        currentOrder = order;
    }

    /**
     * Only STATUS_ON, STATUS_OFF and STATUS_ORDER_SERVING can change intervalMs; any other value
     * keeps the current interval, and the timer restarts only if that interval differs from
     * lastInterval.
     */
    public void setStatus(int status) {
        LoggerFacade.getInstance().info("CollectLocationInfoManager:", "status:" + status);
        // 状态为0时不覆盖上次记录的状态
        if (status != 0) {
            lastStatus = status;
        }

        if (status == STATUS_ON) {
            intervalMs = DEFAULT_INTERVAL_MS;

            LoggerFacade.getInstance().info("STATUS_ON: " + intervalMs);
        } else if (status == STATUS_OFF) {
            // 下班且没有当前订单时, 恢复默认上报间隔
            if (OrderCache.getInstance().getCurrentOrder() == null) {
                intervalMs = DEFAULT_INTERVAL_MS;
                LoggerFacade.getInstance().info("STATUS_OFF: " + intervalMs);
            }
        } else if (status == STATUS_ORDER_SERVING) {
            intervalMs = DEFAULT_INTERVAL_MS;
            LoggerFacade.getInstance().info("STATUS_ORDER_SERVING: " + intervalMs);
        }

        // Example: a first setStatus(9999) gives intervalMs 3000 against lastInterval 0, so the
        // timer starts; a second call sees 3000 == 3000 and leaves the running timer alone.
        applyInterval(status, intervalMs);
    }

    /**
     * Chooses STATUS_ON or STATUS_OFF from the current online state; the first start after
     * construction therefore starts the timer through applyInterval.
     */
    public void start() {
        boolean isOnline = OnlineStatusManager.getInstance().isOnline();
        if (isOnline) {
            setStatus(STATUS_ON);
        } else {
            setStatus(STATUS_OFF);
        }
        LoggerFacade.getInstance().info("STATUS_FINISH_CHARGING: " + intervalMs);
    }

    /**
     * Restarts the timer at the current interval without changing any status.
     */
    public void isRunning() {
        LoggerFacade.getInstance().info("CollectLocationInfoManager:", "instantUpload:");
        onPulse(intervalMs);
    }

    /**
     * The previous timer is cancelled before it is replaced, so only one timer keeps calling
     * sendUploadNotify.
     */
    private void startUploadTimer(long intervalMs) {
        final UploadTimer oldTimer = uploadTimer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        uploadTimer = new UploadTimer(Long.MAX_VALUE, intervalMs);
        uploadTimer.start();
    }

    final void onPulse(long intervalMs) {
        startUploadTimer(intervalMs);
    }

    /**
     * Each onTick callback triggers one upload notification; the tick argument is ignored and
     * onFinish does nothing.
     */
    private class UploadTimer extends CountdownTimer {
        public UploadTimer(long millisInFuture, long  countDownInterval) {
            super(millisInFuture, countDownInterval);
            LoggerFacade.getInstance().info("TimeCounter:", "countDownInterval:" + countDownInterval);
        }

        @Override
        public void onTick(long l) {
            sendUploadNotify();
        }

        @Override
        public void onFinish() {
        }
    }

    // 间隔变化时才重启定时器
    private void applyInterval(int status, long intervalMs) {
        if (lastInterval != intervalMs) {
            startUploadTimer(intervalMs);
            lastInterval = intervalMs;
        }
    }

    /**
     * Builds a fresh CollectInfo snapshot on every call and sends it as a serializable extra under
     * param_collect_info with the action ACTION_UPLOAD_COLLECT_INFO.
     */
    public void sendUploadNotify() {
        LoggerFacade.getInstance().info("TimeCounter:", "doSendNotifyUpload:");
        Bundle extras = new Bundle();
        extras.putSerializable("param_collect_info", buildCollectInfo());
        UploadServiceController.start("ACTION_UPLOAD_COLLECT_INFO", extras);

    }

    /**
     * A zero interval is replaced by the default before the time is stamped.
     */
    public void markUploadTime() {
        if (intervalMs == 0) {
            intervalMs = DEFAULT_INTERVAL_MS;
        }
        lastUploadTime = System.currentTimeMillis();
    }

    /**
     * Maps state to a code: 1 when off duty, 2 when online with no order, 3, 4 or 5 for order
     * mStatus 1, 2 or 4, and 6 for any other order status; for example, online with mStatus 3
     * yields 6. The offline check comes first, so an offline driver with an order still gets 1.
     */
    private int getBizStatus() {
        // 如果司机已经下班
        if (!OnlineStatusManager.getInstance().isOnline()) {
            return 1;
        }

        if (currentOrder != null) {
            if (currentOrder.mStatus == 1) {
                return 3;
            }
            if (currentOrder.mStatus == 2) {
                return 4;
            }
            if (currentOrder.mStatus == 4) {
                return 5;
            }
            return 6;
        }
        return 2;
    }

    /**
     * Reports the GPS-model source only when a last location exists and comes from GPS; a null
     * location falls back to the network value.
     */
    private int getGpsSource() {
        boolean isGpsValid = false;
        Location location = DriverLocationManager.getInstance().getLastLocation();
        if (location != null && location.isFromGps()) {
            isGpsValid = true;
        }

        if (isGpsValid) {
            return GPSSource.GPSSourceFromGPSModel.getValue();
        } else {
            return GPSSource.GPSSourceFromNetwork.getValue();
        }
    }

    /**
     * carLevel reads the car_type preference directly, with null as the default, rather than going
     * through DriverInfoConfig.getCarType's cached field.
     */
    private CollectInfo buildCollectInfo() {
        CollectInfo collectInfo = new CollectInfo();
        // 订单信息
        collectInfo.mOrder = currentOrder;
        collectInfo.bizStatus = getBizStatus();
        // 定位来源
        collectInfo.gpsSource = getGpsSource();
        // 最近一次设置的非0状态
        collectInfo.sStatus = lastStatus;
        collectInfo.carLevel = DriverInfoConfig.getInstance().getString(DriverInfoConfig.KEY_CAR_TYPE, null);
        return collectInfo;
    }

    /**
     * Exposes the filter registry that holds the RtStatusFilter and ListenStatusFilter added at
     * construction.
     */
    public FilterRegistry getOrderFilterManager() {
        return orderFilterManager;
    }
}
