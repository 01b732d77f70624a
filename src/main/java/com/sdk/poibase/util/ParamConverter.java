/*
 * Turns the select page's and the address page's request settings into the other kinds of
 * request: a batch update of the user's addresses (user, address type, product, map and
 * requester settings) or a select-page param.
 */
package com.sdk.poibase.util;

import android.text.TextUtils;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiParamUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;

/**
 * Only static conversions; the private constructor below keeps the class from being instantiated.
 */
public final class ParamConverter {

    private ParamConverter() {
    }

    /**
     * A null param gives an empty BatchUpdateParam rather than null, so the result is never null.
     */
    public static BatchUpdateParam toBatchUpdateParam(PoiSelectParam param) {
        BatchUpdateParam batch = new BatchUpdateParam();
        if (param == null) {
            return batch;
        }
        // The callback's user id is used only when the callback exists and its id is non-empty;
        // otherwise the param's own userId is copied.
        batch.userId = param.getUserInfoCallback != null && !TextUtils.isEmpty(param.getUserInfoCallback.getUserId())
                ? param.getUserInfoCallback.getUserId() : param.userId;
        // Unlike the user id, the token comes from the callback whenever the callback exists, even
        // when that token is null or empty.
        batch.token = param.getUserInfoCallback != null ? param.getUserInfoCallback.getToken() : param.token;
        batch.addressType = param.addressType;
        batch.productid = param.productid;
        batch.accKey = param.accKey;
        batch.mapType = param.mapType;
        batch.coordinateType = param.coordinateType;
        batch.requesterType = param.requesterType;
        batch.callerId = param.callerId;
        batch.passengerType = param.passengerType;
        batch.lang = param.lang;
        batch.requestScene = param.requestScene;
        return batch;
    }

    public static BatchUpdateParam convert(PoiSelectParam param) {
        return toBatchUpdateParam(param);
    }

    /**
     * An AddressParam first becomes a PoiSelectParam through PoiParamUtils, then goes through the
     * same field copy as above.
     */
    public static BatchUpdateParam convert(AddressParam param) {
        return toBatchUpdateParam(toPoiSelectParam(param));
    }

    /**
     * Same result as convert(AddressParam).
     */
    public static BatchUpdateParam convertAddress(AddressParam param) {
        return convert(param);
    }

    public static PoiSelectParam toPoiSelectParam(AddressParam param) {
        return PoiParamUtils.toPoiSelectParam(param);
    }
}
