/*
 * Hands out one PreferenceStore per name, kept in the app's KV storage (KvStorageProxy) under that
 * name. Objects that are not Parcelable stay in memory for the process.
 */
package com.peltelin.driver.sdk.storage;

import android.os.Parcelable;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreferenceStores {
    /**
     * One store per name for the whole process. computeIfAbsent creates it at most once even when
     * threads race, so all callers of a name share its listeners and in-memory objects. A null
     * name throws, since ConcurrentHashMap rejects null keys.
     */
    private static final Map<String, PreferenceStore> STORES = new ConcurrentHashMap<>();

    private PreferenceStores() {
    }

    public static PreferenceStore get(String name) {
        return STORES.computeIfAbsent(name, KvPreferenceStore::new);
    }

    private static final class KvPreferenceStore implements PreferenceStore {
        private final String name;
        /**
         * These objects live only in memory, never in KV storage, so they are gone when the
         * process ends. ConcurrentHashMap holds no null values, which is why putObjectFluent
         * removes the key on null.
         */
        private final Map<String, Object> objects = new ConcurrentHashMap<>();
        /**
         * Copy-on-write lets save iterate while another thread adds a listener. A listener added
         * during a notification is not called for that change.
         */
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

        KvPreferenceStore(String name) {
            this.name = name;
        }

        /**
         * The KV store is looked up by name on every call rather than kept, so each read and write
         * goes through KvStorageProxy.
         */
        private KvStorage.Store kv() {
            return KvStorageProxy.getInstance().getStore(name);
        }

        /**
         * Commits first, then calls each listener in the order added, on the caller's thread, so a
         * listener reading the key sees the new value. A listener that throws stops the remaining
         * ones, and the exception reaches the caller.
         */
        private PreferenceStore save(KvStorage.Store.Editor editor, String key) {
            editor.commit(null);
            for (Listener l : listeners) {
                l.onChanged(this, key);
            }
            return this;
        }

        @Override
        public void clear() {
            objects.clear();
            // Clears memory and storage together. Listeners receive a null key, meaning any key
            // may have changed.
            save(kv().edit().clear(), null);
        }

        @Override
        public boolean contains(String key) {
            // True if the key is in either place, so an object added with putObject counts even
            // though nothing was stored.
            return objects.containsKey(key) || kv().contains(key);
        }

        @Override
        public void remove(String key) {
            objects.remove(key);
            save(kv().edit().removeKey(key), key);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return kv().getBoolean(key, defaultValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            // Each plain put calls its Fluent form and discards the returned store.
            putBooleanFluent(key, value);
        }

        @Override
        public PreferenceStore putBooleanFluent(String key, boolean value) {
            return save(kv().edit().putBoolean(key, value), key);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return kv().getInt(key, defaultValue);
        }

        @Override
        public void putInt(String key, int value) {
            putIntFluent(key, value);
        }

        @Override
        public PreferenceStore putIntFluent(String key, int value) {
            return save(kv().edit().putInt(key, value), key);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return kv().getFloat(key, defaultValue);
        }

        @Override
        public void putFloat(String key, float value) {
            putFloatFluent(key, value);
        }

        @Override
        public PreferenceStore putFloatFluent(String key, float value) {
            return save(kv().edit().putFloat(key, value), key);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return kv().getLong(key, defaultValue);
        }

        @Override
        public void putLong(String key, long value) {
            putLongFluent(key, value);
        }

        @Override
        public PreferenceStore putLongFluent(String key, long value) {
            return save(kv().edit().putLong(key, value), key);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return kv().getString(key, defaultValue);
        }

        @Override
        public void putString(String key, String value) {
            putStringFluent(key, value);
        }

        @Override
        public PreferenceStore putStringFluent(String key, String value) {
            return save(kv().edit().putString(key, value), key);
        }

        @Override
        public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
            // The class to read back is taken from the default's runtime class. With a null
            // default nothing is read, so getParcelable(k, null) returns null even when a value is
            // stored.
            @SuppressWarnings("unchecked")
            Class<T> type = defaultValue == null ? null : (Class<T>) defaultValue.getClass();
            T value = type == null ? null : kv().getParcelable(key, type, defaultValue);
            return value == null ? defaultValue : value;
        }

        @Override
        public <T extends Parcelable> void putParcelable(String key, T value) {
            putParcelableFluent(key, value);
        }

        @Override
        public <T extends Parcelable> PreferenceStore putParcelableFluent(String key, T value) {
            return save(kv().edit().putParcelable(key, value), key);
        }

        @Override
        public Object getObject(String key, Object defaultValue) {
            Object value = objects.get(key);
            return value == null ? defaultValue : value;
        }

        @Override
        public void putObject(String key, Object value) {
            putObjectFluent(key, value);
        }

        @Override
        public PreferenceStore putObjectFluent(String key, Object value) {
            // A null value removes the key. The KV store is never touched here, yet listeners are
            // still called, just as for a saved put.
            if (value == null) {
                objects.remove(key);
            } else {
                objects.put(key, value);
            }
            for (Listener l : listeners) {
                l.onChanged(this, key);
            }
            return this;
        }

        @Override
        public void addListener(Listener listener) {
            // Null is ignored. The same listener added twice is called twice per change, and there
            // is no way to remove a listener.
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }
}
