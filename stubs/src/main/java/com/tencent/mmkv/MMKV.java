/*
 * Stand-in for MMKV (com.tencent.mmkv), whose native library cannot load on the JVM: the same
 * typed key-value store, kept in memory per id and written through to one file per id under
 * files/mmkv, with the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance per id, each holding its whole map in memory; initialize must run before
 * mmkvWithID, and every write, removal or clear serializes the full map to that id's file. Reads
 * give the default when the key is absent or its value has another class. Parcelables are stored
 * as marshalled bytes.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final File file;
    private final HashMap<String, Object> values;

    private MMKV(File file, HashMap<String, Object> values) {
        this.file = file;
        this.values = values;
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    /**
     * The mode argument is ignored here, so MULTI_PROCESS_MODE gives no sharing between processes,
     * unlike MMKV, which then locks its file across processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            File file = new File(rootDir, mmapID);
            kv = new MMKV(file, load(file));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> load(File file) {
        if (!file.exists()) {
            return new HashMap<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (HashMap<String, Object>) in.readObject();
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    /**
     * Rewrites the entire map on every call and reports an I/O failure as false, whereas MMKV
     * appends each change to its memory-mapped file.
     */
    private boolean save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T read(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        synchronized (this) {
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                if (entry.getValue() instanceof Serializable) {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
            save();
        }
        return all.size();
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return put(key, bytes);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return read(key, Boolean.class, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return read(key, Integer.class, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return read(key, Long.class, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return read(key, Float.class, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return read(key, Double.class, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return read(key, String.class, defaultValue);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes = read(key, byte[].class, null);
        if (bytes == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return tClass.cast(creator.createFromParcel(parcel));
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return decodeFloat(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
