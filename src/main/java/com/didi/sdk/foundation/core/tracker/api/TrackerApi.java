/*
 * Defines the tracking service contract, marked @Provided so an implementation is located through
 * the provider loader instead of being linked directly. init hands that implementation an
 * Application and a TrackerComponents bundle, from which it pulls channel, device, id, extra,
 * system and time details, an error callback and an enabled flag. getLogger sends events and
 * getPageListener reports page lifecycle; both are nullable, so callers must check before use.
 */
package com.didi.sdk.foundation.core.tracker.api;

import android.app.Application;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.provider.annotation.Provided;

import java.util.Map;

@Provided
public interface TrackerApi {

    /**
     * Every log overload takes a non-null event name or params map, and the variants differ only
     * in which of label, key, value, params or throwable they attach.
     */
    public interface Logger {
        public static final String OAID_UNSET = "oaid_unset";

        void bindWebView(@NonNull WebView webView);

        @NonNull
        String getOaid();

        @NonNull
        String getSdkVersion();

        @NonNull
        String getSessionId();

        /**
         * Nullable, unlike the other Logger getters, so callers must be ready to receive no
         * client.
         */
        @Nullable
        WebViewClient getWebViewClient();

        void log(@NonNull String event);

        void log(@NonNull String event, @NonNull String key, @NonNull String value);

        void log(@NonNull String event, @NonNull String label, @NonNull String key, @NonNull String value, @NonNull Map<String, Object> params);

        void log(@NonNull String event, @NonNull String key, @NonNull String value, @NonNull Map<String, Object> params);

        void log(@NonNull String event, @NonNull String key, @NonNull Map<String, Object> params);

        void log(@NonNull String event, @NonNull Throwable throwable);

        void log(@NonNull String event, @NonNull Map<String, Object> params);

        void log(@NonNull Map<String, Object> params);
    }

    /**
     * A callback registered with addParamsCallback is undone by passing that same callback to
     * removeParamsCallback; onParams may deliver a null map.
     */
    public interface PageListener {

        public interface ParamsCallback {
            void onParams(@Nullable Map<String, String> params);
        }

        void addParamsCallback(@NonNull ParamsCallback paramsCallback);

        void onPageHide();

        void onPageShow();

        void onPageStart();

        void removeParamsCallback(@NonNull ParamsCallback paramsCallback);
    }

    /**
     * Host-supplied information read by the implementation; every getter except getErrorCallback
     * may return null, so an implementation must cope with missing channel, device, id, extra,
     * system or time details.
     */
    public interface TrackerComponents {

        public interface ChannelInfo {
            @NonNull
            String getChannel();

            @NonNull
            String getSubChannel();
        }

        public interface DeviceInfo {
            int getDeviceType();

            @NonNull
            String getModel();

            long getTotalMemory();

            @NonNull
            String getOsVersion();
        }

        public interface ErrorCallback {
            void onError(@NonNull String message, @NonNull Throwable throwable);
        }

        public interface ExtraInfo {
            @NonNull
            Map<String, Object> getExtras();

            @NonNull
            String getPageName();

            @Nullable
            String getTag();

            /**
             * Takes a nullable tag with a non-null map, matching getTag being nullable while
             * getExtras never returns null.
             */
            void setExtras(@Nullable String tag, @NonNull Map<String, Object> extras);
        }

        public interface IdInfo {
            @NonNull
            String getDeviceId();
        }

        public interface SystemInfo {
            @Nullable
            String getAppName();
        }

        public interface TimeInfo {
            long getStartTime();

            @NonNull
            String getTrackId();
        }

        @Nullable
        ChannelInfo getChannelInfo();

        @Nullable
        DeviceInfo getDeviceInfo();

        @NonNull
        ErrorCallback getErrorCallback();

        @Nullable
        ExtraInfo getExtraInfo();

        @Nullable
        IdInfo getIdInfo();

        @Nullable
        SystemInfo getSystemInfo();

        @Nullable
        TimeInfo getTimeInfo();

        boolean isEnabled();
    }

    @Nullable
    TrackServiceProvider.EventTracker getLogger();

    @Nullable
    PageListener getPageListener();

    /**
     * Carries no nullness annotations on either parameter, unlike the rest of the contract.
     */
    void init(Application application, TrackServiceProvider.TrackServiceInitConfig trackerComponents);
}
