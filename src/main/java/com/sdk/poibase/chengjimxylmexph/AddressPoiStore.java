/*
 * Holds the same string-based store logic under its own store name, didimap_address. Primitives
 * are saved as text and parsed back, and objects and lists pass through JsonUtil as JSON. Every
 * getter resolves its value through getRaw and getString. A single shared instance keeps the
 * Context it was first created with.
 */
package com.sdk.poibase.chengjimxylmexph;

import android.content.Context;

import com.didi.sdk.store.BaseStore;

import java.util.List;

public class AddressPoiStore  extends BaseStore {

    private static final String tag = "AddressPoiStore";

    public static final String STORE_NAME = "didimap_address";

    private static volatile AddressPoiStore instance;

    private Context context;

    /**
     * Locks on the class and checks again inside the lock, so two first callers that both pass
     * getInstance's null check still create only one store.
     */
    private static void initInstance(Context context) {
        synchronized (AddressPoiStore.class) {
            if (instance == null) {
                instance = new AddressPoiStore(context);
            }
        }
    }

    public static AddressPoiStore getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    private AddressPoiStore(Context context) {
        super(STORE_NAME);
        this.context = context;
    }

    /**
     * A null value is skipped, so any earlier value under the key stays in place.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            return;
        }
        save(context, key, JsonUtil.toJson(value));
    }

    public <T> T getObject(String key, Class<T> tClass) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        return JsonUtil.fromJson(json, tClass);
    }

    /**
     * Returns null when nothing is stored; otherwise the text is parsed as a JSON array with one
     * list entry per element.
     */
    public <T> List<T> getList(String key, Class<T> tClass) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        return JsonUtil.fromJsonList(json, tClass);
    }

    public String getString(String key, String defVaule) {
        Object raw = getRaw(key);
        if (raw instanceof byte[]) {
            return new String((byte[]) raw);
        } else if (raw instanceof String) {
            return (String) raw;
        }
        return defVaule;
    }

    public int getInt(String key, int defVaule) {
        String str = getString(key, defVaule + "");
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return defVaule;
        }
    }

    /**
     * A missing key returns the default through its string form. Unparseable or out-of-range text,
     * such as "9999999999999999999", also falls back to the default through the caught exception.
     */
    public long getLong(String key, long defVaule) {
        String str = getString(key, defVaule + "");
        try {
            return Long.valueOf(str);
        } catch (Exception e) {
            return defVaule;
        }
    }

    public boolean getBoolean(String key, boolean defVaule) {
        String str = getString(key, defVaule + "");
        try {
            return Boolean.valueOf(str);
        } catch (Exception e) {
            return defVaule;
        }
    }

    /**
     * Numbers and booleans are saved as their decimal or "true"/"false" text, which is the form
     * the matching getters parse.
     */
    public void putInt(String key, int value) {
        super.save(context, key, value + "");
    }

    public void putBoolean(String key, boolean value) {
        super.save(context, key, value + "");
    }

    public void putLong(String key, long value) {
        super.save(context, key, value + "");
    }

    public void putString(String key, String value) {
        super.save(context, key, value);
    }

    public Object getRaw(String key) {
        return super.load(context, key);
    }

    @Override
    public void remove(String key){
        super.remove(key);
        super.delete(key);
    }
}
