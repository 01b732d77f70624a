/*
 * Stand-in for DynamicManager of the maker's dynamic-module (hot patch) host, which is not in the
 * repo: it keeps the host, the settings and the listeners it is given; start() checks no server,
 * as the patch service is not reachable, so no module is ever downloaded.
 */
package com.didi.dynamic.manager;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicManager {

    private static String host;
    private static DynamicManager instance;

    private final Context context;
    private final Map<Integer, Object> listeners = new LinkedHashMap<>();
    private String appKey;
    private String phone;
    private int cityId;
    private String cityName;
    private double accuracy;
    private String extra;
    private boolean started;

    private DynamicManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setHost(String serverHost) {
        host = serverHost;
    }

    public static synchronized DynamicManager getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicManager(context);
        }
        return instance;
    }

    public void init(String appKey, String phone, int cityId, String cityName, double accuracy, String extra) {
        this.appKey = appKey;
        this.phone = phone;
        this.cityId = cityId;
        this.cityName = cityName;
        this.accuracy = accuracy;
        this.extra = extra;
    }

    public void register(int type, Object listener) {
        listeners.put(type, listener);
    }

    public void start() {
        started = true;
    }
}
