/*
 * Declares the location service contract. It covers initialization with a context and the app's
 * init callback, start/pause/stop control, the location settings page, and queries for the
 * last fix, accuracy, latitude, status, coordinate type, state and mode. It also covers
 * registering listeners, providers, a tracker, a status listener and city id listeners. The Service
 * annotation marks it for lookup through the service-provider factory, which is how
 * LocationServiceProxy obtains the implementation it forwards to.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback;
import com.didi.sdk.foundation.core.location.api.annotation.LocationMode;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.api.model.StatusInfo;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocCoordinateType;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocFrequency;
import com.didichuxing.foundation.spi.annotation.Service;

/**
 * 位置信息服务中心。
 * <p>
 * 提供定位数据和状态。
 */
@Service
public interface LocationService {

    /**
     * Empty tag value exposed as a shared constant.
     */
    String EMPTY_TAG = "";

    int DEFAULT_MODE = 0;

    /**
     * Computed in int and widened to long: 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
     */
    long MAX_INTERVAL_MS = 30 * 60 * 1000;

    /**
     * 20 * 60 * 1000 = 1,200,000 ms, which stays below MAX_INTERVAL_MS.
     */
    long DEFAULT_INTERVAL_MS = 20 * 60 * 1000;

    /**
     * 36 * 10 * 100 = 3,600 ms.
     */
    long DEFAULT_EXPIRE_MS = 36 * 10 * 100;

    /**
     * 5 * 60 * 1000 = 300,000 ms, i.e. 5 minutes.
     */
    long DEFAULT_TIMEOUT_MS = 5 * 60 * 1000;

    /**
     * 35 * 10 * 100 = 3,500 ms, 100 ms less than DEFAULT_EXPIRE_MS.
     */
    long TIMEOUT_MS = 35 * 10 * 100;

    /**
     * 初始化。
     *
     * @param context  Context。
     * @param callback 位置回调。
     */
    void init(@NonNull Context context, @NonNull LocationServiceInitCallback callback);

    /**
     * Opens the system location settings page; failCallback, which may be null, runs when it
     * cannot be opened.
     */
    void gotoLocateTogglePage(@NonNull Context context, @Nullable Runnable failCallback);

    void start();

    void pause();

    /**
     * @return 是否有提供器可用。
     */
    boolean isRunning();

    /**
     * @return 是否可用。
     */
    boolean isAvailable();

    void stop();

    void setPriority(@Nullable LocationListener listener);

    void clearPriority(@Nullable LocationListener listener);

    void removeProvider(@Nullable LocateStateListener listener);

    void addProvider(@Nullable LocateStateListener listener);

    void setProvider(@Nullable LocationProvider provider);

    /**
     * @return 当前使用的定位提供器，可能为 {@code null}。
     * @see #setProvider(LocationProvider)
     */
    @Nullable
    LocationProvider getConfig();

    @Nullable
    Location getLastLocation();

    @Nullable
    Location getLastKnownLocation();

    double getAccuracy();

    double getLatitude();

    @Nullable 
    StatusInfo getStatusInfo();

    @LocCoordinateType
    int getCoordinateType();

    /**
     * @return 当前的定位数据来源，可能为 {@code null}。
     * @see #setTracker(GeoReverseProvider)
     */
    @Nullable 
    GeoReverseProvider getTracker();

    void setTracker(@Nullable GeoReverseProvider tracker);

    /**
     * @return 数据源标记 tag，可能为 {@code null}。
     */
    @Nullable 
    String getTag();

    /**
     * @return 定位服务当前的运行状态。
     * @see #setStatusListener(StatusListener)
     */
    int getState();

    /**
     * The listener is marked non-null, unlike the other registration methods, which accept null.
     */
    void setStatusListener(@NonNull StatusListener listener);

    /**
     * 定位服务状态回调。
     */
    interface StatusListener {

        /**
         * @param msg 详细消息。
         */
        void onChanged(@NonNull String msg);

        void onChanged();
    }

    /**
     * The value is constrained only by the Interval annotation; nothing in this interface checks
     * it against MAX_INTERVAL_MS.
     */
    void setInterval(@LocFrequency long data);

    @LocationMode
    int getMode();

    /**
     * 城市 id 变化回调
     */
    interface ResultCallback {

        void onResult(@NonNull String res);
    }

    /**
     * 城市 id 获取回调
     */
    interface GetCityIdCallback {

        void onSucceed(@NonNull String cityId);

        void onFailed();
    }

    void addFilter(@Nullable ResultCallback addrCallback);

    void removeFilter(@Nullable ResultCallback addrCallback);
}
