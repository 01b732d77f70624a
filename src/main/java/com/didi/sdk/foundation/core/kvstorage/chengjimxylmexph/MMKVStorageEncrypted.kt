/*
 * Stores typed key-value entries in an MMKV instance, always writing under the prefixed form of
 * each key. Reads check the raw key first. When it exists, its value is copied to the prefixed key
 * and the raw entry is deleted, so each entry migrates on its first read and later reads use the
 * prefixed key. Strings pass through encodeValue on write and decodeValue on read, while doubles
 * and Parcelables are read back through doGetString. The object is its own Editor, so put calls
 * take effect at once and commit only reports success.
 */
package com.didi.sdk.foundation.core.kvstorage.chengjimxylmexph

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.didi.sdk.foundation.core.kvstorage.api.KVStorageServiceProvider.KVStorage

/**
 * MMKV-backed storage that keeps entries under prefixed keys, with string values stored encoded.
 * An entry still found under its raw (unprefixed) key is moved to the prefixed key when it is read.
 */
class MMKVStorageEncrypted(context: Context,
                           name: String,
                           isMultiProcessSupport: Boolean,
                           logPrint: (String, Throwable?) -> Unit)
    : AbsMMKVStorage(context, name, isMultiProcessSupport, logPrint), KVStorage.Editor {

    override fun getLogTag(): String {

        return "MMKVStorageEncrypted"
    }

    override fun doContainsKey(key: String): Boolean {

        // True if the entry exists in either the migrated (prefixed) form or the raw form.
        return storage.contains(prefixKey(key)) || storage.contains(key)
    }

    override fun doGetBoolean(key: String, defValue: Boolean): Boolean {

        // The raw key wins: if it is present, its value is returned and moved to the prefixed key,
        // overwriting any prefixed value already there.
        return if (storage.containsKey(key)) {
            val data = storage.getBoolean(key, defValue)
            storage.removeValueForKey(key)
            storage.encode(prefixKey(key), data)
            data

        } else {
            storage.getBoolean(prefixKey(key), defValue)
        }
    }

    override fun doGetInt(key: String, defValue: Int): Int {

        return if (storage.containsKey(key)) {
            val data = storage.getInt(key, defValue)
            storage.removeValueForKey(key)
            storage.encode(prefixKey(key), data)
            data

        } else {
            storage.getInt(prefixKey(key), defValue)
        }
    }

    override fun doGetFloat(key: String, defValue: Float): Float {

        return if (storage.containsKey(key)) {
            val data = storage.getFloat(key, defValue)
            storage.removeValueForKey(key)
            storage.encode(prefixKey(key), data)
            data

        } else {
            storage.getFloat(prefixKey(key), defValue)
        }
    }

    override fun doGetDouble(key: String, defValue: Double): Double {

        var ret = defValue
        doGetString(key, null)?.toDoubleOrNull()?.let { ret = it }

        return ret
    }

    override fun doGetLong(key: String, defValue: Long): Long {

        return if (storage.containsKey(key)) {
            val data = storage.getLong(key, defValue)
            storage.removeValueForKey(key)
            storage.encode(prefixKey(key), data)
            data

        } else {
            storage.getLong(prefixKey(key), defValue)
        }
    }

    override fun doGetString(key: String, defValue: String?): String? {

        return if (storage.contains(key)) {
            val data = storage.decodeString(key, null)
            storage.remove(key)
            // The raw string is stored under the prefixed key after encodeValue, the same form
            // putString writes. A null raw value still replaces the prefixed entry.
            storage.encode(prefixKey(key), data.encodeValue())
            // The raw value is returned as read, without decodeValue.
            data ?: defValue

        } else {
            storage.decodeString(prefixKey(key), null)
                    ?.decodeValue()
                    ?: defValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Parcelable> doGetParcelable(key: String, clazz: Class<T>, defValue: T?): T? {

        doGetString(key, null)?.let { data ->
            val bytes = data.toByteArray()
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // Rewinds to the start after unmarshall so that createFromParcel reads the data from
            // its first byte.
            parcel.setDataPosition(0)

            try {
                // CREATOR is fetched by reflection as a static field. A missing or wrongly typed
                // field ends in the catch, which logs and falls through to defValue.
                val creator = clazz.getField("CREATOR")
                        .get(null) as? Parcelable.Creator<*>
                        ?: throw Exception("Parcelable protocol requires a "
                                + "non-null static Parcelable.Creator object called "
                                + "CREATOR on class " + clazz.getName())

                return creator.createFromParcel(parcel) as T?

            } catch (e: Exception) {
                log("getParcelable($key) failed. ", e)

            } finally {
                // Runs on every path, including the early return, so the obtained Parcel is always
                // recycled.
                parcel.recycle()
            }
        }

        return defValue
    }

    /**
     * There is no pending batch: each put or remove on the returned editor writes to MMKV at once.
     */
    override fun doEdit(): KVStorage.Editor = this

    override fun removeKey(key: String): KVStorage.Editor {

        // Both forms are removed, so neither a migrated entry nor a raw entry remains.
        storage.removeValueForKey(prefixKey(key))
        storage.removeValueForKey(key)

        return this
    }

    override fun clear(): KVStorage.Editor {

        // Wipes every key in the MMKV instance, prefixed or not.
        storage.clearAll()

        return this
    }

    override fun putBoolean(key: String, value: Boolean): KVStorage.Editor {

        // Like every put, this writes only under the prefixed key.
        storage.encode(prefixKey(key), value)

        return this
    }

    override fun putInt(key: String, value: Int): KVStorage.Editor {

        storage.encode(prefixKey(key), value)

        return this
    }

    override fun putFloat(key: String, value: Float): KVStorage.Editor {

        storage.encode(prefixKey(key), value)

        return this
    }

    override fun putDouble(key: String, value: Double): KVStorage.Editor {

        storage.encode(prefixKey(key), value)

        return this
    }

    override fun putLong(key: String, value: Long): KVStorage.Editor {

        storage.encode(prefixKey(key), value)

        return this
    }

    override fun putString(key: String, value: String?): KVStorage.Editor {

        storage.encode(prefixKey(key), value.encodeValue())

        return this
    }

    override fun putParcelable(key: String, value: Parcelable?): KVStorage.Editor {

        val data = value?.let { v ->
            val parcel = Parcel.obtain()
            v.writeToParcel(parcel, 0)
            val bytes = parcel.marshall()
            parcel.recycle()

            // The marshalled bytes are kept as a UTF-8 string so they follow the string path;
            // doGetParcelable turns them back into bytes with toByteArray.
            String(bytes, Charsets.UTF_8)
        }

        putString(key, data)

        return this
    }

    // Writes go straight to MMKV, so the commit is reported as successful right away.
    override fun commit(callback: KVStorage.Editor.CommitCallback?) {

        // A null callback makes this call do nothing.
        callback?.onCommitFinish(true)
    }
}
