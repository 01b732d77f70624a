/*
 * Wraps the KvStorage preferences named serving_preference in a lazily created singleton. Every
 * read and edit is forwarded to one static store. It adds shortcuts that write a single value and
 * apply it immediately, plus a getter and setter for the charging_oid key.
 */
package com.peltelin.driver.orderflow.common.chengjimxylmexph;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;

public class KvServingPreferenceStore implements KvStorage.Store {

    public static final String DAEMON_SERVICE = "daemon_service";

    private static final String servingPreferenceKey = "serving_preference";
    /**
     * This is fetched once when the class loads, so every instance and every call share the same
     * underlying preferences.
     */
    private static final KvStorage.Store store = KvStorageProxy.getInstance().getStore(servingPreferenceKey);

    private static KvServingPreferenceStore instance = null;
    private static final String chargingOidKey = "charging_oid";

    /**
     * Synchronized so that concurrent first calls create only one instance. The implicit
     * constructor is still public, but any extra instance would delegate to the same static store.
     */
    public static synchronized KvServingPreferenceStore getInstance() {
        if (instance == null) {
            instance = new KvServingPreferenceStore();
        }
        return instance;
    }

    @Override
    public boolean contains(@NonNull String s) {
        return store.contains(s);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        return store.getBoolean(s, b);
    }

    @Override
    public int getInt(String s, int i) {
        return store.getInt(s, i);
    }

    @Override
    public float getFloat(String s, float v) {
        return store.getFloat(s, v);
    }

    @Override
    public double getDouble(@NonNull String s, double v) {
        return store.getDouble(s, v);
    }

    @Override
    public long getLong(String s, long l) {
        return store.getLong(s, l);
    }

    @Override
    public String getString(String s, String s1) {
        return store.getString(s, s1);
    }

    @Override
    @Nullable
    public <T extends Parcelable> T getParcelable(@NonNull String s, @NonNull Class<T> aClass, @Nullable T t) {
        return store.getParcelable(s, aClass, t);
    }

    @NonNull
    @Override
    public KvStorage.Store.Editor edit() {
        return store.edit();
    }


    /**
     * Each call opens a fresh editor and applies only this one entry, passing null to commit. To
     * write several values together, batch them through edit() and commit once.
     */
    public void putString(String key, String value) {
        store.edit().putString(key, value).commit(null);
    }

    public void putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).commit(null);
    }

    public void setChargingOid(String oid) {
        putString(chargingOidKey, oid);
    }

    /**
     * Returns null when nothing has been stored under charging_oid, because null is the default
     * passed to getString.
     */
    public String getChargingOid() {
        return getString(chargingOidKey, null);
    }
}
