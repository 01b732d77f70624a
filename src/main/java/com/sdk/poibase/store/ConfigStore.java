/*
 * The home/company key store: values by key in the app's private preferences file
 * "didimap_address", kept as text like the address store.
 */
package com.sdk.poibase.store;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {

    public static final String STORE_NAME = "didimap_address";

    private static ConfigStore instance;

    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigStore initInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public int getInt(String key, int defValue) {
        try {
            return Integer.parseInt(getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return Boolean.parseBoolean(getString(key, String.valueOf(defValue)));
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
