/*
 * Maps a call's failure to the error number the POI reports carry, and keeps the two flags the
 * server's answers set: whether the user's search history is kept by the server (history
 * supported) and whether the local history is synced to it.
 */
package com.sdk.poibase.util;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorMapper {

    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_TIMEOUT = 1;
    public static final int ERROR_NO_HOST = 2;
    public static final int ERROR_CONNECT = 3;

    private static final String PREFS = "poi_base_lib_flags";
    private static final String KEY_HISTORY = "support_history";
    private static final String KEY_SYNC = "sync_enabled";

    private ErrorMapper() {
    }

    public static int mapError(Throwable cause) {
        if (cause instanceof SocketTimeoutException) {
            return ERROR_TIMEOUT;
        }
        if (cause instanceof UnknownHostException) {
            return ERROR_NO_HOST;
        }
        if (cause instanceof ConnectException) {
            return ERROR_CONNECT;
        }
        return ERROR_UNKNOWN;
    }

    public static int map(Throwable cause) {
        return mapError(cause);
    }

    public static void saveSupportHistory(Context context, boolean supported) {
        setHistorySupported(context, supported);
    }

    public static void setHistorySupported(Context context, boolean supported) {
        put(context, KEY_HISTORY, supported);
    }

    public static boolean isHistorySupported(Context context) {
        return get(context, KEY_HISTORY);
    }

    /** Whether the server keeps the history, as the rec-list handlers pass it on. */
    public static boolean map(Context context) {
        return isHistorySupported(context);
    }

    public static boolean getErrorKey(Context context) {
        return isHistorySupported(context);
    }

    public static void setSyncEnabled(Context context, boolean enabled) {
        put(context, KEY_SYNC, enabled);
    }

    public static boolean isSyncEnabled(Context context) {
        return get(context, KEY_SYNC);
    }

    public static boolean isEnabled(boolean flag) {
        return flag;
    }

    private static void put(Context context, String key, boolean value) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }

    private static boolean get(Context context, String key) {
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
