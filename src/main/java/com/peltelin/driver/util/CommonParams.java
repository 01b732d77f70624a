/*
 * The driver server's host, and parameters the app sends with its requests to it.
 */
package com.peltelin.driver.util;

import android.content.Context;

import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public final class CommonParams {

    private static final CommonParams INSTANCE = new CommonParams();

    private CommonParams() {
    }

    /** The one instance, which request builders take as their common params. */
    public static CommonParams getInstance() {
        return INSTANCE;
    }

    /** The common params a request builder takes: the requester appends them (NetRequestConfigImpl). */
    public static CommonParams create() {
        return INSTANCE;
    }

    /** The driver server's host: the API host setting. */
    public static String getHost() {
        return UrlHelper.getApiHost();
    }

    /** The base URL of the driver API (OneNet requests add "<api>/index"). */
    public static String getBaseUrl() {
        return getHost() + "/biz-api/v1/driver/";
    }

    /** The app's identity: package and version name. */
    public static Map<String, Object> getAppInfo() {
        Context context = DriverApplication.getContext();
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", context.getPackageName());
        map.put("app_version", AppUtil.getVersionName(context));
        return map;
    }

    /** A value of the server's config (dGetConfig) by its key. */
    public static String getParam(String key) {
        return ConfigFacade.getInstance().getConfigString(key);
    }
}
