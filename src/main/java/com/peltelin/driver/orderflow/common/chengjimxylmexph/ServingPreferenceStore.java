/*
 * Adapts the serving_preference store obtained from PreferenceStores to the PreferenceStore
 * interface through a lazily created singleton. Every call is forwarded unchanged to one static
 * store. This uses the same store name as KvServingPreferenceStore but comes from a different
 * factory. The Fluent puts return whatever the underlying store returns, not this wrapper.
 * charging_oid gets a dedicated getter and setter built on the string methods.
 */
package com.peltelin.driver.orderflow.common.chengjimxylmexph;

import android.os.Parcelable;

import com.peltelin.driver.sdk.storage.PreferenceStore;
import com.peltelin.driver.sdk.storage.PreferenceStores;

public class ServingPreferenceStore implements PreferenceStore {

    public static final String DAEMON_SERVICE = "daemon_service";

    private static final String servingPreferenceKey = "serving_preference";
    /**
     * This is resolved once at class load, so clear, remove and every put act on this single
     * store, whichever instance makes the call.
     */
    private static final PreferenceStore store = PreferenceStores.get(servingPreferenceKey);

    private static ServingPreferenceStore instance = null;
    private static final String chargingOidKey = "charging_oid";

    /**
     * Synchronized so that concurrent first calls create only one instance. The implicit public
     * constructor could still create others, but they would share the same static store.
     */
    public static synchronized ServingPreferenceStore getInstance() {
        if (instance == null) {
            instance = new ServingPreferenceStore();
        }
        return instance;
    }

    /**
     * This wipes every key in the store, charging_oid included.
     */
    @Override
    public void clear() {
        store.clear();
    }

    @Override
    public boolean contains(String s) {
        return store.contains(s);
    }

    @Override
    public void remove(String s) {
        store.remove(s);
    }

    @Override
    public boolean getBoolean(String s, boolean b) {
        return store.getBoolean(s, b);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    /**
     * Chaining continues on the returned object, which is the underlying store, so later calls in
     * a chain bypass this wrapper.
     */
    @Override
    public PreferenceStore putBooleanFluent(String key, boolean value) {
        return store.putBooleanFluent(key, value);
    }

    @Override
    public int getInt(String s, int i) {
        return store.getInt(s, i);
    }

    @Override
    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    @Override
    public PreferenceStore putIntFluent(String key, int value) {
        return store.putIntFluent(key, value);
    }

    @Override
    public float getFloat(String s, float v) {
        return store.getFloat(s, v);
    }

    @Override
    public void putFloat(String key, float value) {
        store.putFloat(key, value);
    }

    @Override
    public PreferenceStore putFloatFluent(String key, float value) {
        return store.putFloatFluent(key, value);
    }

    @Override
    public long getLong(String s, long l) {
        return store.getLong(s, l);
    }

    @Override
    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    @Override
    public PreferenceStore putLongFluent(String key, long value) {
        return store.putLongFluent(key, value);
    }

    @Override
    public String getString(String s, String s1) {
        return store.getString(s, s1);
    }

    @Override
    public void putString(String key, String value) {
        store.putString(key, value);
    }

    @Override
    public PreferenceStore putStringFluent(String key, String value) {
        return store.putStringFluent(key, value);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, T value) {
        return store.getParcelable(key, value);
    }

    @Override
    public <T extends Parcelable> void putParcelable(String key, T value) {
        store.putParcelable(key, value);
    }

    @Override
    public <T extends Parcelable> PreferenceStore putParcelableFluent(String key, T value) {
        return store.putParcelableFluent(key, value);
    }

    @Override
    public Object getObject(String key, Object value) {
        return store.getObject(key, value);
    }

    @Override
    public void putObject(String key, Object value) {
        store.putObject(key, value);
    }

    @Override
    public PreferenceStore putObjectFluent(String key, Object value) {
        return store.putObjectFluent(key, value);
    }

    /**
     * The listener is registered on the underlying store itself. This wrapper keeps no listener
     * list of its own.
     */
    @Override
    public void addListener(Listener listener) {
        store.addListener(listener);
    }


    /**
     * Stored as an ordinary string entry, so clear or remove on charging_oid drops it like any
     * other key.
     */
    public void setChargingOid(String oid) {
        putString(chargingOidKey, oid);
    }

    /**
     * Returns null when no value has been stored under charging_oid.
     */
    public String getChargingOid() {
        return getString(chargingOidKey, null);
    }
}
