/*
 * The request settings every POI call carries: the product, the map and coordinate type, the
 * requester and caller, the user, the language and where the user is. getCommonParams writes
 * them under the server's names.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The base of the request settings: PickupAdditionParam extends it and adds lat and lng on top of
 * what getCommonParams gives.
 */
public class CommonParam implements Serializable, Cloneable {
    public String userId;
    public int productid;
    public String accKey;
    public String mapType = SdkConfig.DEFAULT_MAP_TYPE;
    public String coordinateType = "gcj02";
    public String requesterType;
    public String callerId;
    public int passengerType;
    public String lang;
    public RpcPoiBaseInfo currentAddress;
    public boolean isGlobalRequest;
    public String phoneNum;
    public String token;
    public String requestScene;
    /**
     * Starts at -1 and is not written by getCommonParams.
     */
    private int addressTypeCode = -1;

    public int getAddressTypeCode() {
        return addressTypeCode;
    }

    public void setAddressTypeCode(int addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    /**
     * Builds a new map on each call, so a subclass can add keys to it; unlike
     * AddressParam.buildParams, the user id and token come from fields rather than a callback.
     */
    public Map<String, Object> getCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("productid", productid);
        params.put("acckey", accKey);
        params.put("maptype", mapType);
        params.put("coordinate_type", coordinateType);
        params.put("requester_type", requesterType);
        // An empty or null callerId sends SdkConfig.DEFAULT_MAP_TYPE instead.
        params.put("caller_id", TextUtils.isEmpty(callerId) ? SdkConfig.DEFAULT_MAP_TYPE : callerId);
        params.put("passenger_type", passengerType);
        params.put("lang", lang);
        // The user id, token and scene are optional keys, written only when non-empty; the keys
        // above are written even when their values are null.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(requestScene)) {
            params.put("request_scene", requestScene);
        }
        // The position goes in only when currentAddress is set.
        if (currentAddress != null) {
            params.put("user_loc_lat", currentAddress.lat);
            params.put("user_loc_lng", currentAddress.lng);
        }
        return params;
    }
}
