/*
 * Stand-in for the maker's analytics SDK (Omega), a plain host: it keeps its settings and global
 * attributes and records every tracked event in memory instead of uploading it.
 * getTrackedEvents() reads what it received.
 */
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didichuxing.omega.sdk.common.OmegaConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Most setters only store a value, and record reads only logPrint and the print-log listener.
 * Every trackEvent overload ends in record, which copies the attributes into a new TrackedEvent
 * and appends it to a synchronized list. When logging is on and a listener is set, record also
 * prints the event at level 3. The error overload writes error_name, error_code and error_msg over
 * any caller attributes with the same names, and the Throwable overload keeps only the throwable's
 * string form. getTrackedEvents copies the list under its lock, so callers can iterate the copy
 * while others track. The Omega id is a random UUID fixed when the class loads.
 */
public final class OmegaSDK {

    /** One event as Omega received it. */
    public static final class TrackedEvent {
        public final String eventId;
        public final String label;
        public final Map<String, Object> attrs;

        TrackedEvent(String eventId, String label, Map<String, ?> attrs) {
            this.eventId = eventId;
            this.label = label;
            this.attrs = attrs != null ? new LinkedHashMap<>(attrs) : new LinkedHashMap<>();
        }
    }

    private static final List<TrackedEvent> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Object> GLOBAL_KV = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final String OMEGA_ID = UUID.randomUUID().toString();

    private static Context context;
    private static boolean debugModel;
    private static String appName;
    private static String uploadHost;
    private static OmegaConfig.IGetUid getUid;
    private static OmegaConfig.IGetPhone getPhone;
    private static OmegaConfig.IGetCityId getCityId;
    private static long timeOffset;
    private static OmegaConfig.IGetDailingCountryCode getDailingCountryCode;
    private static OmegaConfig.IGetCustomLocale customLocale;
    private static String didiDeviceId;
    private static String channel;
    private static long hotpatchVersion;
    private static boolean fullUIAutoTracker;
    private static boolean logPrint;
    private static OmegaConfig.IPrintLogListener printLogListener;
    private static OmegaConfig.IOaidObserver oaidObserver;

    private OmegaSDK() {
    }

    public static void init(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }

    public static void setOaidObserver(OmegaConfig.IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void setDebugModel(boolean debug) {
        debugModel = debug;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void putGlobalKV(String key, Object value) {
        GLOBAL_KV.put(key, value);
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static void setGetUid(OmegaConfig.IGetUid uid) {
        getUid = uid;
    }

    public static void setGetPhone(OmegaConfig.IGetPhone phone) {
        getPhone = phone;
    }

    public static void setGetCityId(OmegaConfig.IGetCityId cityId) {
        getCityId = cityId;
    }

    public static void setTimeOffset(long offset) {
        timeOffset = offset;
    }

    public static void setGetDailingCountryCode(OmegaConfig.IGetDailingCountryCode code) {
        getDailingCountryCode = code;
    }

    public static void setCustomLocale(OmegaConfig.IGetCustomLocale locale) {
        customLocale = locale;
    }

    public static void setDidiDeviceId(String deviceId) {
        didiDeviceId = deviceId;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void setHotpatchVersion(long version) {
        hotpatchVersion = version;
    }

    public static void switchFullUIAutoTracker(boolean on) {
        fullUIAutoTracker = on;
    }

    public static void setLogPrint(boolean on) {
        logPrint = on;
    }

    public static void setPrintLogListener(OmegaConfig.IPrintLogListener listener) {
        printLogListener = listener;
    }

    public static String getOmegaId() {
        return OMEGA_ID;
    }

    /** No OAID service runs on the JVM, so there is none. */
    public static String getOAID() {
        return null;
    }

    public static void addJsOmegaSDK(WebView webView) {
        webView.addJavascriptInterface(new Object(), "OmegaSDK");
    }

    public static WebViewClient newOmegaWebViewClient() {
        return new WebViewClient();
    }

    public static void trackEvent(String eventId, String label, Map<String, Object> attrs) {
        record(eventId, label, attrs);
    }

    public static void trackEvent(String eventId) {
        record(eventId, null, null);
    }

    public static void trackEvent(com.didichuxing.omega.sdk.common.record.Event event) {
        record(event.getEventId(), null, event.getAllAttrs());
    }

    public static void trackEvent(String eventId, Map<String, String> attrs) {
        record(eventId, null, attrs);
    }

    public static void trackEvent(String moduleName, String errorName, String errorCode, String errorMsg,
                                  Map<String, String> attrs) {
        Map<String, Object> all = new LinkedHashMap<>();
        if (attrs != null) {
            all.putAll(attrs);
        }
        all.put("error_name", errorName);
        all.put("error_code", errorCode);
        all.put("error_msg", errorMsg);
        record(moduleName, null, all);
    }

    public static void trackEvent(String moduleName, Throwable t) {
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("throwable", String.valueOf(t));
        record(moduleName, null, all);
    }

    private static void record(String eventId, String label, Map<String, ?> attrs) {
        TrackedEvent event = new TrackedEvent(eventId, label, attrs);
        EVENTS.add(event);
        if (logPrint && printLogListener != null) {
            printLogListener.printLog(3, "track " + eventId + " " + event.attrs, null);
        }
    }

    /** What Omega received, oldest first. */
    public static List<TrackedEvent> getTrackedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static volatile com.didichuxing.omega.sdk.analysis.OMGUserStateSetting.OMGUserState userState =
            com.didichuxing.omega.sdk.analysis.OMGUserStateSetting.OMGUserState.OMGUserStateNotAuthorized;

    public static void setUserState(com.didichuxing.omega.sdk.analysis.OMGUserStateSetting.OMGUserState state) {
        userState = state;
    }

    public static com.didichuxing.omega.sdk.analysis.OMGUserStateSetting.OMGUserState getUserState() {
        return userState;
    }
}
