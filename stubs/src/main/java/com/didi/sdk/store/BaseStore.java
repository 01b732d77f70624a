/*
 * Stand-in for BaseStore of the maker's storage SDK (com.didi.sdk.store): a named key-value store,
 * kept in the app's private preferences file of that name, with a memory copy of what was saved.
 */
package com.didi.sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseStore {

    private final String name;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    public BaseStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void save(Context context, String key, String value) {
        if (value == null) {
            return;
        }
        memory.put(key, value);
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public Object load(Context context, String key) {
        Object value = memory.get(key);
        if (value == null && prefs(context) != null) {
            value = prefs(context).getString(key, null);
        }
        return value;
    }

    /** Forgets the memory copy. */
    public void remove(String key) {
        memory.remove(key);
    }

    /** Deletes the saved value. */
    public void delete(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
