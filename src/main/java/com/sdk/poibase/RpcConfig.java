/*
 * Where the POI calls go. The base URL is a setting: set it with setBaseUrl or the system property
 * poi.base.url; without either the calls go to the app's API host (the stand-in server when the
 * app is pointed at it).
 */
package com.sdk.poibase;

import android.text.TextUtils;

import com.peltelin.driver.util.UrlHelper;

public final class RpcConfig {

    public static final RpcConfig DEFAULT = new RpcConfig();

    private static volatile String baseUrl = System.getProperty("poi.base.url");

    private RpcConfig() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public String getBaseUrl() {
        String url = baseUrl;
        return TextUtils.isEmpty(url) ? UrlHelper.getApiHost() : url;
    }
}
