/*
 * Defines a key-value storage service that is set up with a Config2 and hands out named Store
 * objects. Reads are typed and always take a default value, while writes are chained on an Editor
 * and finished by commit with an optional result callback. The ServiceProvider annotation lets an
 * implementation be found at runtime, which is how KvStorageProxy loads its delegate.
 */
package com.didi.sdk.foundation.core.kvstorage.api;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * 键值对存储服务。
 */
@ServiceProvider
public interface KvStorage {

    interface Config2 {
        /**
         * getStorageType is annotated with this, and the MODE_ constants beside it give the int values 0,
         * 1 and 2.
         */
        @interface Mode {}

        int MODE_FIRST = 0;
        
        int MODE_SECOND = 1;
        
        int MODE_THIRD = 2;

        @NonNull
        Context getContext();

        @Mode
        int getStorageType();

        boolean isMultiProcessSupport();

        boolean isEncryptionEnableByDefault();

        @Nullable
        Logger getLogger();

        interface Logger {
            /**
             * Receives the store's name, the log text and an optional throwable for each entry.
             */
            void log(@NonNull String storeName, @NonNull String logEntry, @Nullable Throwable tr);
        }
    }

    interface Store {
        interface Editor {
            /**
             * Each Editor method returns an Editor so changes can be chained before commit.
             */
            @NonNull Editor removeKey(@NonNull String key);
            @NonNull Editor putInt(@NonNull String key, int value);
            @NonNull Editor putLong(@NonNull String key, long value);
            @NonNull Editor putFloat(@NonNull String key, float value);
            @NonNull Editor putDouble(@NonNull String key, double value);
            @NonNull Editor putString(@NonNull String key, @Nullable String value);
            @NonNull Editor putParcelable(@NonNull String key, @Nullable Parcelable value);
            @NonNull Editor putBoolean(@NonNull String key, boolean value);
            @NonNull Editor clear();

            /**
             * The callback may be null; when given, onCommit reports whether the changes were
             * written.
             */
            void commit(@Nullable CommitCallback callback);

            interface CommitCallback {
                void onCommit(boolean success);
            }
        }

        @NonNull Editor edit();
        boolean contains(@NonNull String key);
        int getInt(@NonNull String key, int defaultValue);
        long getLong(@NonNull String key, long defaultValue);
        float getFloat(@NonNull String key, float defaultValue);
        double getDouble(@NonNull String key, double defaultValue);
        @Nullable String getString(@NonNull String key, @Nullable String defaultValue);
        /**
         * The Class argument types the result, so callers get a T back without a cast.
         */
        @Nullable <T extends Parcelable> T getParcelable(@NonNull String key, @NonNull Class<T> clazz,
                                                        @Nullable T defaultValue);
        boolean getBoolean(@NonNull String key, boolean defaultValue);
    }

    void init(@NonNull Config2 config);

    @NonNull Store getStore(@NonNull String name);
    /**
     * The boolean overload selects whether the named store is encrypted.
     */
    @NonNull Store getStore(@NonNull String name, boolean isEncryptionEnable);
}
