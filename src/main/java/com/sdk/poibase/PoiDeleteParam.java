/*
 * Builds the parameter map for deleting a saved address. It adds identity, address text,
 * coordinates, place type, source tag and the id of the address to delete to the inherited common
 * parameters, and toString lists the same fields for logs.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class PoiDeleteParam extends CommonParam {

    public String passengerId;
    public int cityId;
    //删除的地址名称
    public String displayName;
    //删除的地址
    public String address;
    public double lat;
    public double lng;
    public int placeType;
    public String srcTag;
    //需要删除的地址的id
    public String poiId;

    /**
     * Fields are put as they stand, so a null displayName or poiId is passed as null rather than
     * left out; lat, lng and placeType are boxed into Double and Integer.
     */
    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> param = getCommonParams(context);
        param.put("api_version", "1.0.1");
        param.put("passenger_id", passengerId);
        // user_id prefers the inherited userId and falls back to passengerId: with userId "" and
        // passengerId "p1" it is "p1", and with both empty the key is not added at all.
        if (!TextUtils.isEmpty(userId)) {
            param.put("user_id", userId);
        } else {
            if (!TextUtils.isEmpty(passengerId))
                param.put("user_id", passengerId);
        }
        param.put("displayname", displayName);
        param.put("address", address);
        param.put("lat", lat);
        param.put("lng", lng);
        param.put("poiid", poiId);
        param.put("place_type", placeType);
        param.put("srctag", srcTag);
        return param;
    }

    @Override
    public String toString() {
        return "PoiDeleteParam{" +
                "passengerId='" + passengerId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", placeType=" + placeType +
                ", srcTag=" + srcTag +
                ", poiId='" + poiId + '\'' +
                '}';
    }
}
