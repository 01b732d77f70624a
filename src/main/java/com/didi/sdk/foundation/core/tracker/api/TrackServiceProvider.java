/*
 * The tracker service as its implementation and the app's config see it: started with a
 * TrackServiceInitConfig, it gives a performance tracker (crash/APM) and an event tracker
 * (analytics). It is the TrackerApi that TrackerApiProxy and TrackService look up: its logger is
 * the event tracker.
 */
package com.didi.sdk.foundation.core.tracker.api;

import android.app.Application;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Narrows TrackerApi to a service built from a TrackServiceInitConfig, and fills in getLogger and
 * getPageListener from its own members so implementations need only provide init and the two
 * trackers.
 */
public interface TrackServiceProvider extends TrackerApi {

    @Override
    void init(@NonNull Application app, @NonNull TrackServiceInitConfig config);

    @NonNull
    PerformanceTracker getPerformanceTracker();

    @NonNull
    EventTracker getEventTracker();

    /**
     * Returns the same object as getEventTracker, so callers that reach the service through
     * TrackerApi log events through the event tracker.
     */
    @Nullable
    @Override
    default EventTracker getLogger() {
        return getEventTracker();
    }

    /** The implementation keeps no page listener. */
    @Nullable
    @Override
    default PageListener getPageListener() {
        // Callers of getPageListener must handle null, since this default never supplies a
        // listener.
        return null;
    }

    interface PerformanceTracker {

        void mockANR();

        void mockJavaCrash();

        void mockNativeCrash();

        /**
         * Both register and unregister accept null, so implementations must tolerate a null
         * callback.
         */
        void registerCrashCallback(@Nullable CrashCallback callback);

        void unregisterCrashCallback(@Nullable CrashCallback callback);

        interface CrashCallback {
            /**
             * The stack trace arrives as a map of strings rather than a Throwable, and the map is
             * non-null.
             */
            void onCrash(@NonNull Map<String, String> stackTrace);
        }
    }

    interface EventTracker {

        @Nullable
        String getTrackId();

        @Nullable
        String getOAID();

        @Nullable
        String getOAIDByAsyncResult();

        void injectJsBridgeToWebView(@Nullable WebView webView);

        void trackEvent(@Nullable String eventId);

        /**
         * Each trackEvent overload takes nullable arguments, so implementations must accept a null
         * event id, label or attribute map.
         */
        void trackEvent(@Nullable String eventId, @Nullable Map<String, Object> attrs);

        void trackEvent(@Nullable String eventId, @Nullable String eventLabel, @Nullable Map<String, Object> attrs);

        void trackError(@Nullable String moduleName, @Nullable String errorCode, @Nullable String errorMsg);

        void trackError(@Nullable String errName, @Nullable String errorCode, @Nullable String errorMsg, @Nullable Map<String, Object> attrs);

        void trackError(@Nullable String moduleName, @Nullable String errorName, @Nullable String errorCode, @Nullable String errorMsg, @Nullable Map<String, Object> attrs);

        /**
         * Unlike the other trackError overloads, this one takes the Throwable itself instead of a
         * code and message.
         */
        void trackError(@Nullable String moduleName, @Nullable Throwable t);

        void trackHttpTransactionEvent(@Nullable Map<String, Object> attrs);

        /**
         * Declared non-null, so implementations must always return a client, even when tracking is
         * off.
         */
        @NonNull
        WebViewClient getTrackableWebViewClient();
    }

    /**
     * What the app gives the tracker service.
     */
    interface TrackServiceInitConfig {

        boolean isDebugModel();

        @NonNull
        SystemInfo getSystemInfo();

        @NonNull
        UserInfoProvider getUserInfo();

        @NonNull
        LocationInfoProvider getLocationInfo();

        /**
         * Id information uses the type nested in TrackerApi.TrackerComponents, not a provider
         * declared in this interface.
         */
        @NonNull
        TrackerApi.TrackerComponents.IdInfo getIdInfo();

        @NonNull
        BusinessInfoProvider getBusinessInfo();

        @NonNull
        EventTrackerConfig getEventTrackerConfig();

        /**
         * The only optional member of the config; implementations must work without an error
         * callback.
         */
        @Nullable
        ErrorCallback getErrorCallback();

        interface SystemInfo {
            String getMasServerHost();
        }

        interface UserInfoProvider {
            String getUserId();

            String getUserPhone();

            String getToken();
        }

        interface LocationInfoProvider {
            long getTimeOffsetInMillis();

            int getLocCityId();

            String getLocale();

            String getDialCountryCode();
        }

        interface BusinessInfoProvider {
            String getMarketChannel();

            long getHotPatchVersion();
        }

        interface EventTrackerConfig {
            String getAppPkgName();

            @Nullable
            Map<String, Object> getGlobalAttrs();

            String getServerHost();

            /**
             * This hook returns nothing, so any change to the attributes must be made in the given
             * map itself, which may be null.
             */
            void onPreHandleAttrs(@NonNull String pageName, @Nullable Map<String, Object> attrs);
        }

        interface ErrorCallback {
            void log(@Nullable String message, @Nullable Throwable e);
        }
    }
}
