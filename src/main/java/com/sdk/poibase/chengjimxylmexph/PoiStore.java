/*
 * A key-value store, under the store name didimap, that keeps every value as a string on top of
 * the base store. Numbers and booleans are written by string concatenation and parsed back on
 * read, and objects and lists go through JsonUtil as JSON text. Every read passes through getRaw
 * and getString, which accept either a byte array or a String from the base load. One instance is
 * shared, and it keeps the Context from the first getInstance call.
 */
package com.sdk.poibase.chengjimxylmexph;

import android.content.Context;

import com.didi.sdk.store.BaseStore;

import java.util.List;

public class PoiStore extends BaseStore {

    private static final String tag = "PoiStore";

    public static final String STORE_NAME = "didimap";

    private static volatile PoiStore instance;

    private Context context;

    private static void initInstance(Context context) {
        synchronized (PoiStore.class) {
            if (instance == null) {
                instance = new PoiStore(context);
            }
        }
    }

    /**
     * The null check outside the lock skips synchronization once the instance exists. Any context
     * passed after the first call is ignored.
     */
    public static PoiStore getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    private PoiStore(Context context) {
        super(STORE_NAME);
        this.context = context;
    }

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

    public <T> List<T> getList(String key, Class<T> tClass) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        return JsonUtil.fromJsonList(json, tClass);
    }

    /**
     * Byte arrays are decoded with the platform default charset. Any other stored type, or no
     * value, yields the default.
     */
    public String getString(String key, String defVaule) {
        Object raw = getRaw(key);
        if (raw instanceof byte[]) {
            return new String((byte[]) raw);
        } else if (raw instanceof String) {
            return (String) raw;
        }
        return defVaule;
    }

    /**
     * The default is passed down as text, so a missing key parses back to it. With nothing stored,
     * getInt("k", 5) gets "5" and returns 5. A stored "abc" fails to parse and also returns 5.
     */
    public int getInt(String key, int defVaule) {
        String str = getString(key, defVaule + "");
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return defVaule;
        }
    }

    public long getLong(String key, long defVaule) {
        String str = getString(key, defVaule + "");
        try {
            return Long.valueOf(str);
        } catch (Exception e) {
            return defVaule;
        }
    }

    /**
     * Boolean.valueOf never throws, so stored text other than "true" (in any case) returns false
     * rather than the default. Only a missing key yields the default.
     */
    public boolean getBoolean(String key, boolean defVaule) {
        String str = getString(key, defVaule + "");
        try {
            return Boolean.valueOf(str);
        } catch (Exception e) {
            return defVaule;
        }
    }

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
