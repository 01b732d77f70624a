/*
 * The settings of an address (home/company, start, destination) request: the city, the address
 * type, the query, the address being replaced (targetAddress) and the user. buildParams writes
 * them with the common keys.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A mutable settings object whose public fields are read directly; only some of them reach a
 * request, through the static buildParams.
 */
public class AddressParam implements Serializable, Cloneable {
    public int city_id = -1;
    public int addressType = 1;
    public String departure_time;
    public String callFrom;
    public String entrance;
    public String query;
    public String order_type = "0";
    public String assist;
    public String mansearch;
    public String is_no_cache;
    public String is_test;
    public String callerId;
    public RpcPoiBaseInfo targetAddress;
    public RpcPoiBaseInfo currentAddress;
    public int productid;
    public String accKey;
    public String mapType = SdkConfig.DEFAULT_MAP_TYPE;
    public String coordinate_type = "gcj02";
    public String requester_type;
    public int passengerType;
    public String lang;
    public boolean showSelectCity = true;
    public boolean canSelectCity = true;
    public boolean isCrossCity;
    public boolean showAllCity;
    public float fontScale;
    public boolean hideHomeCompany;
    public boolean isGlobalRequest;
    public String searchHint;
    public ManagerCallback managerCallback;
    public UserInfoCallback getUserInfoCallback;
    public boolean isDisplayTrafficReport = true;
    /**
     * Starts at -1 and is reached only through its getter and setter; buildParams does not write
     * it.
     */
    private int addressTypeCode = -1;

    public int getAddressTypeCode() {
        return addressTypeCode;
    }

    public void setAddressTypeCode(int addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    /**
     * Gives the empty string, not null, when no user callback is set; otherwise it gives whatever
     * the callback returns.
     */
    public String getUserId() {
        return getUserInfoCallback == null ? "" : getUserInfoCallback.getUserId();
    }

    /**
     * Each call gives a new empty map; nothing from this object is put in it.
     */
    public HashMap<String, Object> newExtraMap() {
        return new HashMap<>();
    }

    /**
     * Reads every value from param, not from the instance it is called on, and builds a new map
     * each time so the caller can add keys freely.
     */
    public static Map<String, Object> buildParams(Context context, AddressParam param) {
        Map<String, Object> params = new HashMap<>();
        // A null value still gets its key here; RpcInvocationHandler drops null-valued entries
        // before sending.
        params.put("productid", param.productid);
        params.put("acckey", param.accKey);
        params.put("maptype", param.mapType);
        params.put("coordinate_type", param.coordinate_type);
        params.put("requester_type", param.requester_type);
        // A null or empty callerId falls back to SdkConfig.DEFAULT_MAP_TYPE, so callerId "" sends
        // caller_id equal to that default.
        params.put("caller_id", TextUtils.isEmpty(param.callerId) ? SdkConfig.DEFAULT_MAP_TYPE : param.callerId);
        params.put("passenger_type", param.passengerType);
        params.put("lang", param.lang);
        // Token and user id are asked of the callback at build time, and only non-empty values are
        // written, so with no user both keys are left out.
        if (param.getUserInfoCallback != null) {
            if (!TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
                params.put("token", param.getUserInfoCallback.getToken());
            }
            if (!TextUtils.isEmpty(param.getUserInfoCallback.getUserId())) {
                params.put("user_id", param.getUserInfoCallback.getUserId());
            }
        }
        // The user's position is written only when currentAddress is set, as that object's lat and
        // lng.
        if (param.currentAddress != null) {
            params.put("user_loc_lat", param.currentAddress.lat);
            params.put("user_loc_lng", param.currentAddress.lng);
        }
        return params;
    }
}
