/*
 * Stores home and company places per hcType, along with a per-type update time and loaded flag, as
 * entries in AddressPoiStore whose keys are a fixed prefix followed by hcType. Places are written
 * as Gson JSON and parsed back on read. savePoi, getPoiByKey and clearPoiByKey keep any place
 * under a key derived from its poi_id. Every accessor gets the store through getStore. Every one
 * also returns a neutral default (0, false, null or an empty string), or does nothing, when the
 * context is null or the type or key is empty.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdk.poibase.chengjimxylmexph.AddressPoiStore;
import com.sdk.poibase.model.RpcPoi;

public class HomeCompanyCache {
    private static final String POI_KEY_PREFIX = "poi_key_";
    /**
     * Filled by getStore on first use and reused afterwards, so only the Context from the first
     * call ever reaches HomeCompanyCacheProvider.
     */
    private static AddressPoiStore cache = null;
    private static final String COMPANY_POI_KEY_PREFIX = "company_poi_data_key_";
    private static final String UPDATE_TIME_KEY_PREFIX = "home_and_company_update_time_key_";
    private static final String IS_LOADED_KEY_PREFIX = "home_and_company_is_loaded_key_";
    private static final String HOME_POI_KEY_PREFIX = "home_poi_data_key_";

    private static AddressPoiStore getStore(Context context) {
        if (cache == null) {
            cache = HomeCompanyCacheProvider.getStore(context);
        }
        return cache;
    }

    public static void setUpdateTime(Context context, String hcType, int timeStamp) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        // Keys are kept separate per type: an hcType of "A" writes under
        // home_and_company_update_time_key_A, apart from every other type.
        getStore(context).putInt(UPDATE_TIME_KEY_PREFIX + hcType, timeStamp);
    }

    public static int getUpdateTime(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return 0;
        }
        // 0 is also what a type that was never set, or was cleared, reports.
        return getStore(context).getInt(UPDATE_TIME_KEY_PREFIX + hcType, 0);
    }

    public static void clearUpdateTime(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        getStore(context).remove(UPDATE_TIME_KEY_PREFIX + hcType);
    }

    public static void setHomePoi(Context context, String hcType, RpcPoi rpcPoi) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        AddressPoiStore store = getStore(context);
        // A missing place, or one without base_info, is stored as an empty string rather than
        // removed, and getHomePoi then reports it as null.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            store.putString(HOME_POI_KEY_PREFIX + hcType, "");
        } else {
            store.putString(HOME_POI_KEY_PREFIX + hcType, new Gson().toJson(rpcPoi));
        }
    }

    public static RpcPoi getHomePoi(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return null;
        }
        String homePoiStr = getStore(context).getString(HOME_POI_KEY_PREFIX + hcType, "");
        if (TextUtils.isEmpty(homePoiStr)) {
            return null;
        }
        RpcPoi rpcPoi = null;
        Gson gson = new Gson();
        try {
            // Malformed JSON is logged and yields null, the same result as an absent entry.
            rpcPoi = gson.fromJson(homePoiStr, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return rpcPoi;
    }

    public static void clearHomePoi(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        getStore(context).remove(HOME_POI_KEY_PREFIX + hcType);
    }

    public static void setCompanyPoi(Context context, String hcType, RpcPoi rpcPoi) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        AddressPoiStore store = getStore(context);
        // Same rule as setHomePoi: without base_info the entry is blanked to an empty string,
        // which getCompanyPoi reads back as null.
        if (rpcPoi == null || rpcPoi.base_info == null) {
            store.putString(COMPANY_POI_KEY_PREFIX + hcType, "");
        } else {
            store.putString(COMPANY_POI_KEY_PREFIX + hcType, new Gson().toJson(rpcPoi));
        }
    }

    public static RpcPoi getCompanyPoi(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return null;
        }
        String companyPoiStr = getStore(context).getString(COMPANY_POI_KEY_PREFIX + hcType, "");
        if (TextUtils.isEmpty(companyPoiStr)) {
            return null;
        }
        RpcPoi rpcPoi = null;
        Gson gson = new Gson();
        try {
            rpcPoi = gson.fromJson(companyPoiStr, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return rpcPoi;
    }

    public static void clearCompanyPoi(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        getStore(context).remove(COMPANY_POI_KEY_PREFIX + hcType);
    }

    public static void setIsLoaded(Context context, String hcType, boolean isLoaded) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        getStore(context).putBoolean(IS_LOADED_KEY_PREFIX + hcType, isLoaded);
    }

    public static boolean isLoaded(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return false;
        }
        // Defaults to false until setIsLoaded has stored a value for this type.
        return getStore(context).getBoolean(IS_LOADED_KEY_PREFIX + hcType, false);
    }

    public static void clearIsLoaded(Context context, String hcType) {
        if (context == null || TextUtils.isEmpty(hcType)) {
            return;
        }
        getStore(context).remove(IS_LOADED_KEY_PREFIX + hcType);
    }

    public static String savePoi(Context context, RpcPoi rpcPoi) {
        if (context == null || rpcPoi == null || rpcPoi.base_info == null) {
            return "";
        }
        AddressPoiStore store = getStore(context);
        String poiStr = new Gson().toJson(rpcPoi);
        // The key depends only on poi_id, so saving two places with the same poi_id keeps only the
        // later one. Callers keep the returned key to read the place back with getPoiByKey.
        String key = buildPoiKey(context, rpcPoi);
        store.putString(key, poiStr);
        return key;
    }

    public static RpcPoi getPoiByKey(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String poiStr = getStore(context).getString(key, "");
        if (TextUtils.isEmpty(poiStr)) {
            return null;
        }
        RpcPoi rpcPoi = null;
        Gson gson = new Gson();
        try {
            rpcPoi = gson.fromJson(poiStr, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return rpcPoi;
    }

    public static boolean clearPoiByKey(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        getStore(context).remove(key);
        // Reports true whenever a removal was requested, whether or not the key held a value.
        return true;
    }

    public static String buildPoiKey(Context context, RpcPoi rpcPoi) {
        if (context == null || rpcPoi == null || rpcPoi.base_info == null) {
            return "";
        }
        // For a poi_id of 42 the key is poi_key_42, the same key that savePoi writes under.
        return POI_KEY_PREFIX + rpcPoi.base_info.poi_id;
    }

    /** The place a JSON text holds, or null when the text is empty or not a place. */
    public static RpcPoi toRpcPoi(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
