/*
 * Converts between the two request parameter types, AddressParam and PoiSelectParam, by copying
 * fields one at a time. It also maps an addressType to a small code and stamps one country id and
 * code onto every POI in several result lists. The converters build new objects, but those objects
 * share references with their input. applyCountry and applyCountryInfo change the passed POIs in
 * place and return nothing. All methods are static and keep no state.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class PoiParamUtils {

    /**
     * Maps addressType 3 to 1 and 4 to 2; any other value, including 0, gives -1. The
     * PoiSelectParam overload below uses the same table.
     */
    public static int getAddressTypeCode(AddressParam param) {
        if (param.addressType == 3) {
            return 1;
        } else if (param.addressType == 4) {
            return 2;
        }
        return -1;
    }

    public static int getAddressTypeCode(PoiSelectParam param) {
        if (param.addressType == 3) {
            return 1;
        } else if (param.addressType == 4) {
            return 2;
        }
        return -1;
    }

    /**
     * Varargs, so callers can pass several lists at once, such as a recommendation list and a
     * result list. A null array or a null list is skipped, and a POI whose base_info is null is
     * left unchanged. Every other POI gets the same countryId and countryCode, overwriting its
     * earlier values.
     */
    public static void applyCountry(int countryId, String countryCode, ArrayList<RpcPoi>... lists) {
        if (lists == null) {
            return;
        }
        for (ArrayList<RpcPoi> list : lists) {
            if (list == null) {
                continue;
            }

            for (RpcPoi rpcPoi : list) {
                if (rpcPoi.base_info != null) {
                    rpcPoi.base_info.countryId = countryId;
                    rpcPoi.base_info.countryCode = countryCode;
                }
            }
        }
    }

    /**
     * Same body as applyCountry; the recommendation handlers call this one with a response's
     * rec_poi_list and result.
     */
    public static void applyCountryInfo(int countryId, String countryCode, ArrayList<RpcPoi>... lists) {
        if (lists == null) {
            return;
        }
        for (ArrayList<RpcPoi> list : lists) {
            if (list == null) {
                continue;
            }

            for (RpcPoi rpcPoi : list) {
                if (rpcPoi.base_info != null) {
                    rpcPoi.base_info.countryId = countryId;
                    rpcPoi.base_info.countryCode = countryCode;
                }
            }
        }
    }

    /**
     * Returns null for null input. Otherwise it returns a new AddressParam whose fields refer to
     * the same objects as the source, so callbacks, currentAddress and targetAddress are shared,
     * not copied. Two field names differ: coordinateType becomes coordinate_type and requesterType
     * becomes requester_type.
     */
    public static AddressParam toAddressParam(PoiSelectParam poiSelectParam) {
        if (poiSelectParam == null) {
            return null;
        }
        AddressParam addressParam = new AddressParam();
        addressParam.city_id = poiSelectParam.city_id;
        addressParam.departure_time = poiSelectParam.departure_time;
        addressParam.query = poiSelectParam.query;
        addressParam.order_type = poiSelectParam.order_type;
        addressParam.assist = poiSelectParam.assist;
        addressParam.mansearch = poiSelectParam.mansearch;
        addressParam.is_no_cache = poiSelectParam.is_no_cache;
        addressParam.is_test = poiSelectParam.is_test;
        addressParam.productid = poiSelectParam.productid;
        addressParam.accKey = poiSelectParam.accKey;
        addressParam.mapType = poiSelectParam.mapType;
        addressParam.coordinate_type = poiSelectParam.coordinateType;
        addressParam.requester_type = poiSelectParam.requesterType;
        addressParam.currentAddress = poiSelectParam.currentAddress;
        // targetAddress is taken from the start pair's POI base_info only when the pair passes the
        // validity check; otherwise it keeps the value a new AddressParam starts with.
        if (poiSelectParam.isStartPoiAddressPairValid()) {
            addressParam.targetAddress = poiSelectParam.startPoiAddressPair.rpcPoi.base_info;
        }
        addressParam.addressType = poiSelectParam.addressType;
        addressParam.showSelectCity = poiSelectParam.showSelectCity;
        addressParam.canSelectCity = poiSelectParam.canSelectCity;
        addressParam.isCrossCity = poiSelectParam.isCrossCity;
        addressParam.showAllCity = poiSelectParam.showAllCity;
        addressParam.fontScale = poiSelectParam.fontScale;
        addressParam.hideHomeCompany = poiSelectParam.hideHomeCompany;
        addressParam.isGlobalRequest = poiSelectParam.isGlobalRequest;
        addressParam.searchHint = poiSelectParam.searchHint;
        addressParam.passengerType = poiSelectParam.passengerType;
        addressParam.managerCallback = poiSelectParam.managerCallback;
        addressParam.getUserInfoCallback = poiSelectParam.getUserInfoCallback;
        addressParam.setAddressTypeCode(poiSelectParam.getAddressTypeCode());
        addressParam.isDisplayTrafficReport = poiSelectParam.isDisplayTrafficReport;
        return addressParam;
    }

    /**
     * Reverse of toAddressParam, returning null for null input and sharing field references the
     * same way.
     */
    public static PoiSelectParam toPoiSelectParam(AddressParam addressParam) {
        if (addressParam == null) {
            return null;
        }
        PoiSelectParam poiSelectParam = new PoiSelectParam();
        poiSelectParam.city_id = addressParam.city_id;
        poiSelectParam.departure_time = addressParam.departure_time;
        poiSelectParam.query = addressParam.query;
        poiSelectParam.order_type = addressParam.order_type;
        poiSelectParam.assist = addressParam.assist;
        poiSelectParam.mansearch = addressParam.mansearch;
        poiSelectParam.is_no_cache = addressParam.is_no_cache;
        poiSelectParam.is_test = addressParam.is_test;
        poiSelectParam.productid = addressParam.productid;
        poiSelectParam.accKey = addressParam.accKey;
        poiSelectParam.mapType = addressParam.mapType;
        poiSelectParam.coordinateType = addressParam.coordinate_type;
        poiSelectParam.requesterType = addressParam.requester_type;
        poiSelectParam.currentAddress = addressParam.currentAddress;
        // A start pair is always built, wrapping targetAddress in a new RpcPoi even when
        // targetAddress is null, so startPoiAddressPair is never null in the result.
        RpcPoi rpcPoi = new RpcPoi(addressParam.targetAddress);
        poiSelectParam.startPoiAddressPair = new PoiSelectPointPair(rpcPoi);
        poiSelectParam.addressType = addressParam.addressType;
        poiSelectParam.showSelectCity = addressParam.showSelectCity;
        poiSelectParam.canSelectCity = addressParam.canSelectCity;
        poiSelectParam.isCrossCity = addressParam.isCrossCity;
        poiSelectParam.showAllCity = addressParam.showAllCity;
        poiSelectParam.fontScale = addressParam.fontScale;
        poiSelectParam.hideHomeCompany = addressParam.hideHomeCompany;
        poiSelectParam.isGlobalRequest = addressParam.isGlobalRequest;
        poiSelectParam.searchHint = addressParam.searchHint;
        poiSelectParam.passengerType = addressParam.passengerType;
        poiSelectParam.managerCallback = addressParam.managerCallback;
        poiSelectParam.getUserInfoCallback = addressParam.getUserInfoCallback;
        poiSelectParam.setAddressTypeCode(addressParam.getAddressTypeCode());
        poiSelectParam.isDisplayTrafficReport = addressParam.isDisplayTrafficReport;
        return poiSelectParam;
    }


}
