/*
 * Builds a new set of common parameters for each call from app, device, driver and location state.
 * buildCommonParams always adds language, version, channel, device and network fields. It adds the
 * token only when the request needs one. For the optional lat/lng, ddfp and city_id fields, it
 * asks shouldAddField whether the request's API name is listed for that field in API_FIELD_MAP.
 */
package com.peltelin.driver.tnet;

import android.os.Build;
import android.text.TextUtils;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjirescukmte;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.lang.LanguageManager;
import com.peltelin.driver.sdk.util.AppInfoUtil;
import com.peltelin.driver.sdk.util.DeviceUtil;
import com.peltelin.driver.sdk.util.NetworkUtil;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * TheOneNet common params.
 */
public final class OneNetCommonParams {

    public static final String CITY_ID_PARAM = "city_id";
    public static final String LAT_LNG_PARAM = "lat_lng";
    // ddfp
    public static final String DDFP_PARAM    = "ddfp";

    /** Field name to comma-separated list of APIs that get the field. */
    public static final Map<String, String> API_FIELD_MAP = new HashMap<String, String>();

    static {
        // Each value is a comma-separated list with no spaces. Entries are matched exactly and
        // case-sensitively against the last path segment of the API name.
        API_FIELD_MAP.put(LAT_LNG_PARAM, "dGetOrderFinalDetail,dQueryRoutePlanning,dFinishOrder,dEndCharge,dTripInfo,dSaveSeatInfo,dGetSeatInfo,dBeginCharge,dArrived,dOrderDetail,dOrderCard,dQueryStriveStatus,dPullOrder,dGuard,dGeoReverse,dSetOnlineStatus,dQueryStationRoutePlanning,dOrderAndStationChange,dMultiFinishOrder");
        // An empty list makes shouldAddField return false before any name is checked, so with the
        // map as filled here, ddfp is never added.
        API_FIELD_MAP.put(DDFP_PARAM, "");
        API_FIELD_MAP.put(CITY_ID_PARAM, "dFinishOrder,dBeginCharge,dSetOnlineStatus,dLogin,dGetConfig,dIndex");
    }

    private OneNetCommonParams() {

    }

    /**
     * add common params.
     *
     * @param request network request
     * @return common params
     */
    public static Map<String, Object> buildCommonParams(OneNetRequest request) {
        // A new map on each call; nothing is cached between requests.
        Map<String, Object> map = new HashMap<String, Object>();
        DriverApplication application = DriverApplication.getInstance();
        map.put("lang", LanguageManager.getInstance().getLanguage());
        map.put("app_version", AppInfoUtil.getVersionName(application));

        // ticket.
        if (request.isNeedToken()) {
            // Skipped when the request opts out or the stored ticket is empty, so the map then has
            // no token key at all.
            String token = ImConfig.getInstance().getDriverTicket();
            if (!StringUtils.isEmpty(token)) {
                map.put("token", token);
            }
        }

        map.put("channel", DriverApplication.getInstance().getChannel());

        map.put("mobile_type", DeviceUtil.getMobileType());
        map.put("os_type", "android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("network_type", NetworkUtil.getNetworkType(DriverApplication
                .getInstance()));
        // Map type
        map.put("map_type", "soso");
        map.put("access_key_id", "YOUR_ACCESS_KEY_ID");
        map.put("case_id", "1");
        map.put("company_id", DriverInfoConfig.getInstance().getCompanyId());
        map.put("app_id", "YOUR_APP_ID");
        //add lat lng
        if (shouldAddField(LAT_LNG_PARAM, request.getApiName())) {
            // lat and lng are sent as strings taken from the same location object, unlike city_id
            // below, which keeps the type returned.
            map.put("lat", String.valueOf(chengjirescukmte.chengjitnayafd().chengjimqhggn()));
            map.put("lng", String.valueOf(chengjirescukmte.chengjitnayafd().chengjirescukmte()));
        }

        if (shouldAddField(DDFP_PARAM, request.getApiName())) {
            map.put(DDFP_PARAM, DeviceUtil.getDdfp(application));
        }

        if (shouldAddField(CITY_ID_PARAM, request.getApiName())) {
            map.put(CITY_ID_PARAM, chengjirescukmte.chengjitnayafd().chengjiqvlvxunu());
        }
        return map;
    }

    public static boolean shouldAddField(String fieldName, String apiName) {
        String filterterApi = API_FIELD_MAP.get(fieldName);
        if (StringUtils.isEmpty(filterterApi)) {
            return false;
        }

        String[] apiArray = filterterApi.split(",");
        // Only the text after the last slash is compared. For example, "driver/v1/dLogin" becomes
        // "dLogin" and matches the city_id list. A name ending in "/" keeps the whole name and so
        // matches nothing. apiName must be non-null once the field has a list.
        if (apiName.contains("/")) {
            final String newName = apiName.substring(apiName.lastIndexOf("/") + 1);
            if (!TextUtils.isEmpty(newName)) {
                apiName = newName;
            }
        }

        for (String api : apiArray) {
            if (TextUtils.equals(apiName, api)) {
                return true;
            }
        }

        return false;
    }
}
