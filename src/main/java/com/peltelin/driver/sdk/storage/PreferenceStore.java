/*
 * A named store of preferences: typed reads with defaults, puts that save at once (the Fluent
 * forms return a store to chain on), Parcelables, in-process objects, and listeners told of each
 * changed key.
 */
package com.peltelin.driver.sdk.storage;

import android.os.Parcelable;

public interface PreferenceStore {
    void clear();

    boolean contains(String key);

    void remove(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    PreferenceStore putBooleanFluent(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    PreferenceStore putIntFluent(String key, int value);

    float getFloat(String key, float defaultValue);

    void putFloat(String key, float value);

    PreferenceStore putFloatFluent(String key, float value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    PreferenceStore putLongFluent(String key, long value);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    PreferenceStore putStringFluent(String key, String value);

    <T extends Parcelable> T getParcelable(String key, T defaultValue);

    <T extends Parcelable> void putParcelable(String key, T value);

    <T extends Parcelable> PreferenceStore putParcelableFluent(String key, T value);

    Object getObject(String key, Object defaultValue);

    void putObject(String key, Object value);

    PreferenceStore putObjectFluent(String key, Object value);

    void addListener(Listener listener);

    interface Listener {
        void onChanged(PreferenceStore store, String key);
    }
}
