/*
 * What the app hands to LocationService.init: its logger, local stores, reverse geocoding and
 * the business rules for when and how often to locate.
 */
package com.didi.sdk.foundation.core.location.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider;

public interface LocationServiceInitCallback {

    @Nullable
    LocLogger getLogger();

    @NonNull
    LocalStore getLocalStore(@NonNull String name);

    @NonNull
    GeoReverseDelegate getGeoReverseDelegate();

    @NonNull
    BizController getBizController();

    @NonNull
    BizInfoProvider getBizInfoProvider();

    interface LocLogger {
        void log(@NonNull String tag, @NonNull String msg, @Nullable Throwable throwable);
    }

    interface LocalStore {
        @Nullable
        String get(@NonNull String key);

        void put(@NonNull String key, @Nullable String value);
    }

    interface BizController extends CacheConfig.Settings {
        boolean isLocCacheEnable();

        boolean isLocEnable();

        long adjustLocFrequency(long frequency);

        long getLocStateCheckLoopIntervalInMillis();
    }

    interface BizInfoProvider {
        boolean isDebuggable();

        @NonNull
        String getLocModuleKey();

        boolean isFlpEnable();

        @NonNull
        String getAppVersion();

        @NonNull
        String getLocAppId();

        @Nullable
        String getUserId();

        @Nullable
        String getUserPhone();
    }

    interface GeoReverseDelegate {
        long getLoopIntervalInMillis();

        void performGeoReverse(@NonNull Location location, @Nullable GeoReverseCallback callback);

        interface GeoReverseCallback {
            void onSucceed(@NonNull GeoReverseProvider provider);

            void onFailed(@Nullable Throwable e);
        }
    }
}
