/*
 * Stand-in for the maker's APM/crash SDK (MAS), a plain host: it keeps its settings and suppliers
 * and the registered crash callbacks. The test-crash calls do not crash the process; they report
 * a crash of that kind to the registered callbacks, as a real crash would.
 */
package com.didichuxing.mas.sdk.quality.init;

import android.app.Application;

import com.didichuxing.mas.sdk.quality.collect.crash.CrashCallbacks;
import com.didichuxing.mas.sdk.quality.report.ReportConfig;
import com.didichuxing.mas.sdk.quality.report.ReportLogger;
import com.didichuxing.mas.sdk.quality.report.chengjikxyijr;
import com.didichuxing.mas.sdk.quality.report.chengjizcocqdp_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings and suppliers sit in static fields. Only reportInfo reads the suppliers: it puts null
 * for any unset one and prefers the numeric city-id supplier over the string one. The token
 * overload of setGetUiCid adapts the token supplier into a UI cid supplier. launch stores the app,
 * which isLaunched checks, and logs to whichever of the two log callbacks is set. Each test crash
 * passes a map of its type and the current thread's name to every registered callback on the
 * calling thread.
 */
public final class MASSDK {

    private static final List<CrashCallbacks> CRASH_CALLBACKS = new CopyOnWriteArrayList<>();

    private static boolean debugModel;
    private static String omegaSDKVersion;
    private static String uploadHost;
    private static chengjikxyijr.chengjidvczma getUid;
    private static chengjikxyijr.chengjiolyjs getPhone;
    private static chengjikxyijr.chengjidvczma getCityId;
    private static ReportConfig.IGetCityId getCityIdAsInt;
    private static ReportConfig.IGetUiCid getUiCid;
    private static chengjikxyijr.chengjiqvlvxunu getTimeOffset;
    private static chengjikxyijr.chengjidvczma getDailingCountryCode;
    private static chengjikxyijr.chengjidvczma customLocale;
    private static chengjikxyijr.chengjicdajhdt getDidiDeviceId;
    private static chengjikxyijr.chengjidvczma getChannel;
    private static chengjikxyijr.chengjirhnagtmcv getHotpatchVersion;
    private static Application application;

    private MASSDK() {
    }

    public static void setDebugModel(boolean debug) {
        debugModel = debug;
    }

    public static void setOmegaSDKVersion(String version) {
        omegaSDKVersion = version;
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static void setGetUid(chengjikxyijr.chengjidvczma uid) {
        getUid = uid;
    }

    public static void setGetPhone(chengjikxyijr.chengjiolyjs phone) {
        getPhone = phone;
    }

    public static void setGetCityId(chengjikxyijr.chengjidvczma cityId) {
        getCityId = cityId;
    }

    public static void setGetCityId(ReportConfig.IGetCityId cityId) {
        getCityIdAsInt = cityId;
    }

    public static void setGetUiCid(ReportConfig.IGetUiCid uiCid) {
        getUiCid = uiCid;
    }

    public static void setGetUiCid(chengjikxyijr.chengjibpndky token) {
        getUiCid = token::chengjimxylmexph;
    }

    public static boolean isLaunched() {
        return application != null;
    }

    /** The uid, city id, UI cid and device id a report would carry, read from the suppliers now. */
    public static Map<String, String> reportInfo() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("uid", getUid == null ? null : getUid.chengjimxylmexph());
        info.put("city_id", getCityIdAsInt != null ? String.valueOf(getCityIdAsInt.getCityId())
                : getCityId == null ? null : getCityId.chengjimxylmexph());
        info.put("ui_cid", getUiCid == null ? null : getUiCid.getUiCid());
        info.put("device_id", getDidiDeviceId == null ? null : getDidiDeviceId.getDidiDeviceId());
        return info;
    }

    public static void setGetTimeOffset(chengjikxyijr.chengjiqvlvxunu offset) {
        getTimeOffset = offset;
    }

    public static void setGetDailingCountryCode(chengjikxyijr.chengjidvczma code) {
        getDailingCountryCode = code;
    }

    public static void setCustomLocale(chengjikxyijr.chengjidvczma locale) {
        customLocale = locale;
    }

    public static void setGetDidiDeviceId(chengjikxyijr.chengjicdajhdt deviceId) {
        getDidiDeviceId = deviceId;
    }

    public static void setGetChannel(chengjikxyijr.chengjidvczma channel) {
        getChannel = channel;
    }

    public static void setGetHotpatchVersion(chengjikxyijr.chengjirhnagtmcv version) {
        getHotpatchVersion = version;
    }

    public static void launch(Application app) {
        application = app;
        if (chengjizcocqdp_2.chengjimxylmexph != null) {
            chengjizcocqdp_2.chengjimxylmexph.printLog(3, "MAS launched, upload host " + uploadHost, null);
        }
        if (ReportLogger.callback != null) {
            ReportLogger.callback.printLog(3, "MAS launched, upload host " + uploadHost, null);
        }
    }

    public static void registerCrashCallbacks(CrashCallbacks callbacks) {
        CRASH_CALLBACKS.add(callbacks);
    }

    public static void unregisterCrashCallbacks(CrashCallbacks callbacks) {
        CRASH_CALLBACKS.remove(callbacks);
    }

    public static void testANR() {
        reportCrash("anr");
    }

    public static void testJavaCrash(boolean inMainThread) {
        reportCrash("java");
    }

    public static void testNativeCrash(boolean inMainThread) {
        reportCrash("native");
    }

    private static void reportCrash(String type) {
        Map<String, String> stackTrace = new LinkedHashMap<>();
        stackTrace.put("type", type);
        stackTrace.put("thread", Thread.currentThread().getName());
        for (CrashCallbacks c : CRASH_CALLBACKS) {
            c.onCrash(stackTrace);
        }
    }
}
