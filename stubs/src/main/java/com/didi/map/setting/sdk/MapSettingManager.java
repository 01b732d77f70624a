/*
 * Stand-in for MapSettingManager of the maker's map settings SDK (com.didi.map.setting.sdk), a
 * plain host: it keeps the signed-in driver's settings that configure() gives and apply() makes
 * current.
 */
package com.didi.map.setting.sdk;

import android.content.Context;

public final class MapSettingManager {

    private static MapSettingManager instance;

    private String pendingDid;
    private int pendingBizType;
    private String pendingPhone;
    private String pendingToken;
    private int pendingProductId;
    private String pendingChannel;

    private volatile String did;
    private volatile String phone;
    private volatile String token;
    private volatile int bizType;
    private volatile int productId;
    private volatile String channel;

    private MapSettingManager() {
    }

    public static synchronized MapSettingManager getInstance(Context context) {
        if (instance == null) {
            instance = new MapSettingManager();
        }
        return instance;
    }

    public synchronized void configure(String did, int bizType, String phone, String token,
            int productId, String channel) {
        pendingDid = did;
        pendingBizType = bizType;
        pendingPhone = phone;
        pendingToken = token;
        pendingProductId = productId;
        pendingChannel = channel;
    }

    public synchronized void apply() {
        did = pendingDid;
        bizType = pendingBizType;
        phone = pendingPhone;
        token = pendingToken;
        productId = pendingProductId;
        channel = pendingChannel;
    }

    public String getDid() {
        return did;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getBizType() {
        return bizType;
    }
}
