/*
 * Supplies the safety-guard component with the driver's session token, the current order id, a
 * business id and a map of common request parameters. Each getter reads fresh values from app-wide
 * singletons on every call, so nothing is cached between calls. The stored guardView is not read
 * by any of these methods. getLanguage always returns a fixed tag, while the "lang" parameter in
 * the common map comes from LanguageManager.
 */
package com.peltelin.driver.gsui.orderflow.common.component.safetycard;

import android.os.Build;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.lang.LanguageManager;
import com.peltelin.driver.sdk.util.AppInfoUtil;
import com.peltelin.driver.sdk.util.DeviceUtil;
import com.peltelin.driver.sdk.util.NetworkUtil;
import com.peltelin.driver.sdk.util.StringUtils;
import com.ride.sdk.safetyguard.api.ISceneParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全组件需要的公共参数
 */
class SafetySceneParameters implements ISceneParameters {

    final DriverSafetyGuardView guardView;

    SafetySceneParameters(DriverSafetyGuardView view) {
        this.guardView = view;
    }

    @Override
    public String getToken() {
        return ImConfig.getInstance().getDriverToken();
    }

    @Override
    public String getLanguage() {
        return "zh-CN";
    }

    @Override
    public String getOrderId() {
        // When no order is cached as current, the order id is returned as null.
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null ? order.mOrderId : null;
    }

    @Override
    public Map<String, String> getCommonParameters() {
        DriverApplication context = DriverApplication.getInstance();
        // A new map is built on each call, so a caller that changes it does not affect later
        // calls.
        Map<String, String> params = new HashMap<>();
        params.put("city_id", LocationServiceProxy.getInstance().getTag());
        params.put("lang", LanguageManager.getInstance().getLanguage());
        params.put("app_version", AppInfoUtil.getAppVersion(context));
        params.put("app_id", String.valueOf(140303));
        // This reads the driver ticket rather than the driver token that getToken returns.
        String token = ImConfig.getInstance().getDriverTicket();
        // The "token" key is added only for a non-empty ticket, so callers must handle a map that
        // lacks it.
        if (!StringUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("channel", DriverApplication.getInstance().getChannel());
        params.put("mobile_type", DeviceUtil.getMobileType());
        params.put("os_type", "android");
        params.put("os_version", android.os.Build.VERSION.RELEASE);
        params.put("network_type", NetworkUtil.getNetworkType(DriverApplication.getInstance()));
        params.put("map_type", "soso");
        params.put("access_key_id", "6");
        params.put("company_id", String.valueOf(DriverInfoConfig.getInstance().getCompanyId()));


        return params;
    }

    @Override
    public int getBusinessId() {
        int businessId = 0;
        try {
            // A missing "car_type" defaults to "0". A non-numeric value such as "abc" throws
            // NumberFormatException, which is caught, so the method returns 0.
            businessId = Integer.parseInt(DriverInfoConfig.getInstance().getString("car_type", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return businessId;
    }
}
