/*
 * Stand-in for the maker's remote-config SDK (Apollo): keeps its settings and the toggles it is
 * fed in memory. putToggle is the plain way to feed a toggle (what a refresh answer would do); it
 * tells the state-change listeners. start() reports the in-memory cache as loaded. refresh() runs
 * the request handler over the request parameters it would send; there is no remote server.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.net.RequestParams;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApolloSdk {

    /** Supplies the user info sent with each request. */
    public interface IUserInfoCallback {
        Map<String, String> getUserInfo();
    }

    static final Map<String, IToggle> TOGGLES = new ConcurrentHashMap<>();

    private static final List<OnCacheLoadedListener> CACHE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<OnToggleStateChangeListener> STATE_LISTENERS = new CopyOnWriteArrayList<>();

    private static Context context;
    private static String appKey;
    private static String source;
    private static String group;
    private static boolean autoRefresh;
    private static long refreshInterval;
    private static RequestHandler requestHandler;
    private static ILogDelegate tracker;
    private static IUserInfoCallback infoCallback;
    private static boolean started;

    private ApolloSdk() {
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setSource(String s) {
        source = s;
    }

    public static void setGroup(String g) {
        group = g;
    }

    public static void setAutoRefresh(boolean enabled, long intervalMillis) {
        autoRefresh = enabled;
        refreshInterval = intervalMillis;
    }

    public static void setRequestHandler(RequestHandler handler) {
        requestHandler = handler;
    }

    public static void setTracker(ILogDelegate delegate) {
        tracker = delegate;
    }

    public static void setInfoCallback(IUserInfoCallback callback) {
        infoCallback = callback;
    }

    public static void addOnCacheLoadedListener(OnCacheLoadedListener listener) {
        CACHE_LISTENERS.add(listener);
    }

    public static void addOnToggleStateChangeListener(OnToggleStateChangeListener listener) {
        STATE_LISTENERS.add(listener);
    }

    public static void start() {
        started = true;
        for (OnCacheLoadedListener l : CACHE_LISTENERS) {
            l.onCacheAlreadyLoaded();
        }
    }

    /** Builds the parameters a refresh request would carry: settings, user info, common params. */
    public static RequestParams refresh() {
        RequestParams params = new RequestParams();
        params.addParam("app_key", appKey);
        params.addParam("source", source);
        params.addParam("group", group);
        if (infoCallback != null && infoCallback.getUserInfo() != null) {
            for (Map.Entry<String, String> e : infoCallback.getUserInfo().entrySet()) {
                params.addParam(e.getKey(), e.getValue());
            }
        }
        if (requestHandler != null) {
            requestHandler.handleRequestParams(params);
        }
        return params;
    }

    /** Feeds a toggle (as a refresh answer would) and tells the state-change listeners. */
    public static void putToggle(String name, boolean allow, String paramsJson) {
        JsonObject params = paramsJson != null ? JsonParser.parseString(paramsJson).getAsJsonObject() : null;
        TOGGLES.put(name, new MemoryToggle(name, allow, params));
        for (OnToggleStateChangeListener l : STATE_LISTENERS) {
            l.onStateChanged();
        }
    }
}
