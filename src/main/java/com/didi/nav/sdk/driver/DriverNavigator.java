/*
 * Declares the driver-side navigator on top of the shared navigator contract. Route searches for a
 * driver or passenger destination change and for passenger sync report through a
 * RouteSearchListener. Setters load a route from parsed data or raw bytes, and getters read back
 * the current route.
 */
package com.didi.nav.sdk.driver;

import androidx.annotation.NonNull;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.navigator.NavigatorContract;
import com.didi.nav.sdk.common.navigator.NavigatorListeners;
import com.didi.navi.core.model.IRouteInfo;
import com.didi.navi.outer.navigation.NaviRouteData;

import java.util.List;

public interface DriverNavigator extends NavigatorContract.Navigator {

    /**
     * 同步乘客端地址
     * @param listener 设置回调
     */
    void syncPassengerRoute(@NonNull NaviPoi start, @NonNull NaviPoi end, NavigatorListeners.RouteSearchListener listener);

    /**
     * 修改车主目的地
     * @param end 车主目的地
     * @param listener 设置回调
     */
    void changeDriverDestination(@NonNull LatLng start, @NonNull LatLng end, NavigatorListeners.RouteSearchListener listener);

    /**
     * 同步乘客行程
     * @param listener 设置回调
     */
    void syncPassenger(final NavigatorListeners.RouteSearchListener listener);

    /**
     * 修改乘客目的地
     * @param end 乘客目的地
     * @param listener 同步回调
     */
    void changePassengerDestination(@NonNull LatLng start, @NonNull LatLng end, NavigatorListeners.RouteSearchListener listener);

    /**
     * 设置路线
     */
    void setRouteData(NaviRouteData data);

    /**
     * 设置路线
     */
    void setRouteBytes(byte[] data);

    /**
     * 获取当前路线信息
     */
    IRouteInfo getRouteInfo();

    /**
     * The implementation passes both index lookups straight to the navigation adapter and returns
     * 0 when there is no adapter, so a 0 result cannot be told apart from a real value.
     */
    int getValueAt(int index);

    int getValueFor(int index);

    List<LatLng> getRoutePoints();
}
