/*
 * Stand-in for the maker's remote-config SDK (Apollo): keeps its settings and the toggles in
 * memory. start() reports the in-memory cache as loaded, then refreshes, and with auto refresh on
 * refreshes again at the set interval. refresh() runs the request handler over the request
 * parameters (settings, user info, common params) and posts them, on one background thread, to
 * the remote-config route of the server at the set address (setServerUrl, the stand-in driver
 * server): on the main thread, its answer, the toggles set for the driver, replaces the toggles
 * held, and the state-change listeners are told.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.net.RequestParams;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didiglobal.rabbit.Rabbit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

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
    /** The remote-config server's address; with none set, nothing is fetched. */
    private static volatile String serverUrl;
    static final String TOGGLES_PATH = "/remote-config/v1/toggles";

    private static final ScheduledExecutorService FETCHER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "apollo-fetch");
        thread.setDaemon(true);
        return thread;
    });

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

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static void start() {
        boolean first = !started;
        started = true;
        for (OnCacheLoadedListener l : CACHE_LISTENERS) {
            l.onCacheAlreadyLoaded();
        }
        refresh();
        if (first && autoRefresh) {
            FETCHER.scheduleWithFixedDelay(ApolloSdk::refresh, refreshInterval, refreshInterval, TimeUnit.MILLISECONDS);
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
        FETCHER.execute(() -> fetch(params));
        return params;
    }

    /** Asks the server for the toggles; a failed request keeps the toggles held. */
    private static void fetch(RequestParams params) {
        String url = serverUrl;
        if (url == null) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.getParams().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Map<String, IToggle> fetched = new HashMap<>();
        Request request = new Request.Builder().url(url + TOGGLES_PATH).post(form.build()).build();
        try (Response response = Rabbit.instance.getOkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (body.get("errno").getAsInt() != 0) {
                return;
            }
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").getAsJsonObject("toggles").entrySet()) {
                JsonObject toggle = e.getValue().getAsJsonObject();
                JsonElement toggleParams = toggle.get("params");
                fetched.put(e.getKey(), new MemoryToggle(e.getKey(), toggle.get("allow").getAsBoolean(),
                        toggleParams != null && toggleParams.isJsonObject() ? toggleParams.getAsJsonObject() : null));
            }
        } catch (Exception e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            TOGGLES.keySet().retainAll(fetched.keySet());
            TOGGLES.putAll(fetched);
            for (OnToggleStateChangeListener l : STATE_LISTENERS) {
                l.onStateChanged();
            }
        });
    }
}
