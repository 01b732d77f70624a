/*
 * Collects first-occurrence timestamps and values for map startup stages and sends them as one
 * analytics event. Every recorder writes into the singleton's shared values map, and most of them
 * store only on the first call, so the earliest reading wins. recordAnnotationUpdate triggers
 * reportMapEvents, which fills -1 into timing keys that were never recorded and sends the map
 * once. After that, only clear() reopens recording and reporting. All public methods are
 * synchronized on the instance, so recorders and the report never interleave.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapPerfTracker {
    /**
     * Each constant is a key in values and becomes an attribute name of the reported event. Time
     * keys hold epoch milliseconds from System.currentTimeMillis unless the caller passes the
     * time.
     */
    public static final String appLaunchType = "app_launch_type";
    public static final String appLaunchTime = "app_launch_time";
    public static final String launchTypeHot = "hot";
    public static final String launchTypeCold = "cold";

    public static final String mapVendor = "map_vendor";

    public static final String mapCreateTime = "map_create_time";
    public static final String mapInitializeTime = "map_initialize_time";
    public static final String mapShowTime = "map_show_time";
    public static final String internalMapInitializedTime = "internal_map_initialized_time";
    public static final String locFirstShowLng = "loc_first_show_lng";
    public static final String locFirstShowLat = "loc_first_show_lat";
    public static final String locFirstShowTime = "loc_first_show_time";

    public static final String pinRequestLng = "pin_request_lng";
    public static final String pinRequestLat = "pin_request_lat";
    public static final String pinRequestTime = "pin_request_time";

    public static final String pinResponseLng = "pin_response_lng";
    public static final String pinResponseLat = "pin_response_lat";
    public static final String pinResponseState = "pin_response_state";
    public static final String pinResponseTime = "pin_response_time";

    public static final String pinResultLat1 = "pin_result_lat1";
    public static final String pinResultLng1 = "pin_result_lng1";
    public static final String pinResultLat2 = "pin_result_lat2";
    public static final String pinResultLng2 = "pin_result_lng2";
    public static final String pinResultLat3 = "pin_result_lat3";
    public static final String pinResultLng3 = "pin_result_lng3";

    public static final String annotationUpdateLng = "annotation_update_lng";
    public static final String annotationUpdateLat = "annotation_update_lat";
    public static final String annotationUpdateTime = "annotation_update_time";

    public static final String productId = "productid";
    public static final String addProductIdTime = "add_productid_time";

    public static final String locFirstErrCode = "loc_first_err_code";
    public static final String locFirstErrTime = "loc_first_err_time";
    public static final String locStartTime = "loc_start_time";
    public static final String locFirstCallbackTime = "loc_first_callback_time";

    public static final String splashStartTime = "splash_start_time";
    public static final String mainActivityCreateTime = "mainactivity_create_time";
    public static final String mainActivityOnstartTime = "mainactivity_onstart_time";
    public static final String mapFragmentCreateTime = "mapfragment_create_time";

    public static final String bubbleShowTime = "bubble_show_time";
    public static final String bubbleEtaShowContent = "bubble_eta_show_content";
    public static final String bubbleEtaShowTime = "bubble_eta_show_time";

    public static final String mapviewAdjustCount = "mapview_adjust_count";
    public static final String mapviewAdjustEndTime = "mapview_adjust_end_time";

    public static final String locationPoiResponseCode = "locationpoi_response_code";
    public static final String locationPoiRequestTime = "locationpoi_request_time";
    public static final String locationPoiResponseTime = "locationpoi_response_time";

    /**
     * Set after the event is sent and reset only by clear(), so the event goes out at most once
     * per session however often reportMapEvents runs.
     */
    private boolean reported = false;
    private Map<String, Object> values;

    private MapPerfTracker() {
        values = new HashMap<>();
    }

    private static MapPerfTracker instance;

    /**
     * Creates the single tracker lazily. The method is static and synchronized, so two threads
     * cannot build separate instances and split the recorded values between them.
     */
    public static synchronized MapPerfTracker getInstance() {
        if (instance == null) {
            instance = new MapPerfTracker();
        }

        return instance;
    }

    /**
     * Logs every call but stores only the first timestamp per key. For example, calls at 1000 and
     * 1500 for one key both log, and the map keeps 1000. The containsKey check also leaves alone
     * any key already set by another recorder or by a -1 placeholder.
     */
    public synchronized void recordTime(String key) {
        long ts = System.currentTimeMillis();
        PoiBaseLog.log("Track", "%s=%s", key, ts);
        if (!values.containsKey(key)) {
            values.put(key, ts);
        }
    }

    public synchronized void checkState() {
        if (this.values == null) {
            return;
        }
    }

    /**
     * The launch type and its time are stored together on the first call only, so the first hot or
     * cold launch reported wins.
     */
    public synchronized void recordAppLaunch(String type) {
        if (this.values.get(appLaunchType) == null) {
            this.values.put(appLaunchType, type);
            this.values.put(appLaunchTime, System.currentTimeMillis());
        }
    }

    /**
     * The create, initialize and show recorders share one rule: the first call stamps the current
     * time, and later calls do nothing.
     */
    public synchronized void recordMapCreate() {
        if (this.values.get(mapCreateTime) == null) {
            this.values.put(mapCreateTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if (this.values.get(mapInitializeTime) == null) {
            this.values.put(mapInitializeTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (this.values.get(mapShowTime) == null) {
            this.values.put(mapShowTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapVendor(int vendor) {
        if (this.values.get(mapVendor) == null) {
            this.values.put(mapVendor, vendor);
        }
    }

    /**
     * The guard is on the longitude key alone, and all three values are written together, so they
     * always come from the same first call.
     */
    public synchronized void recordLocFirstShow(double lng, double lat) {
        if (this.values.get(locFirstShowLng) == null) {
            this.values.put(locFirstShowLng, lng);
            this.values.put(locFirstShowLat, lat);
            this.values.put(locFirstShowTime, System.currentTimeMillis());
        }
    }

    /**
     * Unlike most recorders, this one takes its time from the caller, so the stored time need not
     * match the moment of the call. Only the first request is kept.
     */
    public synchronized void recordPinRequest(double lng, double lat, long time) {
        if (this.values.get(pinRequestLng) == null) {
            this.values.put(pinRequestLng, lng);
            this.values.put(pinRequestLat, lat);
            this.values.put(pinRequestTime, time);
        }
    }

    public synchronized void recordPinResponse(double lng, double lat, int state, long time) {
        if (this.values.get(pinResponseLng) == null) {
            this.values.put(pinResponseLng, lng);
            this.values.put(pinResponseLat, lat);
            this.values.put(pinResponseState, state);
            this.values.put(pinResponseTime, time);
        }
    }

    /**
     * Each of the three result slots keeps its first point, checked through the latitude key. A
     * second call to the same slot is ignored rather than moved on to the next slot.
     */
    public synchronized void recordPinResult1(double lng, double lat) {
        if (this.values.get(pinResultLat1) == null) {
            this.values.put(pinResultLat1, lat);
            this.values.put(pinResultLng1, lng);
        }
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if (this.values.get(pinResultLat2) == null) {
            this.values.put(pinResultLat2, lat);
            this.values.put(pinResultLng2, lng);
        }
    }

    public synchronized void recordPinResult3(double lng, double lat) {
        if (this.values.get(pinResultLat3) == null) {
            this.values.put(pinResultLat3, lat);
            this.values.put(pinResultLng3, lng);
        }
    }

    /**
     * Records the first annotation update, then reports on every call. Because the send is guarded
     * by reported, the first update sends the event, and later ones only re-run the placeholder
     * fills. Values recorded after that send stay in the map but are not sent until clear() and
     * another update.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long time) {
        if (this.values.get(annotationUpdateLng) == null) {
            this.values.put(annotationUpdateLng, lng);
            this.values.put(annotationUpdateLat, lat);
            this.values.put(annotationUpdateTime, time);
        }

        // 上报，统一放到这做
        reportMapEvents();
    }

    public synchronized void recordProductId(int pid) {
        if (this.values.get(productId) == null) {
            this.values.put(productId, pid);
            this.values.put(addProductIdTime, System.currentTimeMillis());
        }
    }

    /**
     * Only the first error code and its time are kept; a later, different code does not replace
     * it.
     */
    public synchronized void recordLocFirstErr(int code) {
        if (this.values.get(locFirstErrCode) == null) {
            this.values.put(locFirstErrCode, code);
            this.values.put(locFirstErrTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocationPoiResponse(int code) {
        if (this.values.get(locationPoiResponseCode) == null) {
            this.values.put(locationPoiResponseCode, code);
            this.values.put(locationPoiResponseTime, System.currentTimeMillis());
        }
    }

    /**
     * Empties all recorded values and reopens reporting, so the next session's first calls are
     * stored and its first annotation update sends a new event.
     */
    public synchronized void clear() {
        values.clear();
        reported = false;
    }

    /**
     * Puts -1 into each listed timing key that is still unset, so the event always carries these
     * attributes and -1 marks a stage that had not happened. The fills run on every call, even
     * after sending, so recorders for these keys then see a non-null value and ignore later calls.
     * Example: if the map never showed, mapShowTime goes out as -1 while mapCreateTime keeps its
     * real time.
     */
    public synchronized void reportMapEvents() {
        if (this.values.get(mapCreateTime) == null) {
            this.values.put(mapCreateTime, -1);
        }
        if (this.values.get(mapInitializeTime) == null) {
            this.values.put(mapInitializeTime, -1);
        }
        if (this.values.get(locFirstShowTime) == null) {
            this.values.put(locFirstShowTime, -1);
        }
        if (this.values.get(mapShowTime) == null) {
            this.values.put(mapShowTime, -1);
        }
        if (this.values.get(pinRequestTime) == null) {
            this.values.put(pinRequestTime, -1);
        }
        if (this.values.get(pinResponseTime) == null) {
            this.values.put(pinResponseTime, -1);
        }
        if (this.values.get(annotationUpdateTime) == null) {
            this.values.put(annotationUpdateTime, -1);
        }
        if (this.values.get(addProductIdTime) == null) {
            this.values.put(addProductIdTime, -1);
        }
        if (this.values.get(locFirstErrTime) == null) {
            this.values.put(locFirstErrTime, -1);
        }
        if (this.values.get(internalMapInitializedTime) == null) {
            this.values.put(internalMapInitializedTime, -1);
        }

        // Builds and tracks the event once per session. All values, including the -1 placeholders,
        // are handed to it through putAllAttrs.
        if (!reported) {
            Event event = Omega.newEvent("map_element_show_time");
            event.putAllAttrs(values);
            event.putNetType();
            Omega.trackEvent(event);
            reported = true;
        }
    }
}
