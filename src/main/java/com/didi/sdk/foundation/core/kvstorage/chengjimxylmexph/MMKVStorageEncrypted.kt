/*
 * Stores typed key-value entries in an MMKV instance, always writing under the encoded form of
 * each key (encodeForKey). Reads check the raw key first. When it exists, its value is copied to the
 * encoded key and the raw entry is deleted, so each entry migrates on its first read and later reads
 * use the encoded key. Strings pass through encodeForValue on write and decodeForValue on read, and
 * doubles and Parcelables are written and read back as strings. The object is its own Editor, so put calls
 * take effect at once and commit only reports success.
 */
package com.didi.sdk.foundation.core.kvstorage.chengjimxylmexph

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store

/**
 * MMKV-backed storage that keeps entries under encoded keys, with string values stored encoded.
 * An entry still found under its raw (unencoded) key is moved to the encoded key when it is read.
 */
internal class MMKVStorageEncrypted(context: Context,
                           name: String,
                           isMultiProcessSupport: Boolean,
                           logPrint: (String, Throwable?) -> Unit)
    : AbsMMKVStorage(context, name, isMultiProcessSupport, logPrint), Store.Editor {

    override fun getLogTag(): String {

        return "MMKVStorageEncrypted"
    }

    override fun doContainsKey(key: String): Boolean {

        // True if the entry exists in either the migrated (encoded) form or the raw form.
        return storage.contains(key.encodeForKey()) || storage.contains(key)
    }

    override fun doGetBoolean(key: String, defValue: Boolean): Boolean {

        // The raw key wins: if it is present, its value is returned and moved to the encoded key,
        // overwriting any encoded value already there.
        return if (storage.containsKey(key)) {
            val data = storage.getBoolean(key, defValue)
            storage.removeValueForKey(key)
            storage.encode(key.encodeForKey(), data)
            data

        } else {
            storage.getBoolean(key.encodeForKey(), defValue)
        }
    }

    override fun doGetInt(key: String, defValue: Int): Int {

        return if (storage.containsKey(key)) {
            val data = storage.getInt(key, defValue)
            storage.removeValueForKey(key)
            storage.encode(key.encodeForKey(), data)
            data

        } else {
            storage.getInt(key.encodeForKey(), defValue)
        }
    }

    override fun doGetFloat(key: String, defValue: Float): Float {

        return if (storage.containsKey(key)) {
            val data = storage.getFloat(key, defValue)
            storage.removeValueForKey(key)
            storage.encode(key.encodeForKey(), data)
            data

        } else {
            storage.getFloat(key.encodeForKey(), defValue)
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
            storage.encode(key.encodeForKey(), data)
            data

        } else {
            storage.getLong(key.encodeForKey(), defValue)
        }
    }

    override fun doGetString(key: String, defValue: String?): String? {

        return if (storage.contains(key)) {
            val data = storage.decodeString(key, null)
            storage.remove(key)
            // The raw string is stored under the encoded key after encodeForValue, the same form
            // putString writes. A null raw value still replaces the encoded entry.
            storage.encode(key.encodeForKey(), data.encodeForValue())
            // The raw value is returned as read, without decodeValue.
            data ?: defValue

        } else {
            storage.decodeString(key.encodeForKey(), null)
                    ?.decodeForValue()
                    ?: defValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Parcelable> doGetParcelable(key: String, clazz: Class<T>, defValue: T?): T? {

        doGetString(key, null)?.let { data ->
            val bytes = data.toByteArray(Charsets.ISO_8859_1)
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
    override fun doEdit(): Store.Editor = this

    override fun removeKey(key: String): Store.Editor {

        // Both forms are removed, so neither a migrated entry nor a raw entry remains.
        storage.removeValueForKey(key.encodeForKey())
        storage.removeValueForKey(key)

        return this
    }

    override fun clear(): Store.Editor {

        // Wipes every key in the MMKV instance, encoded or not.
        storage.clearAll()

        return this
    }

    override fun putBoolean(key: String, value: Boolean): Store.Editor {

        // Like every put, this drops a raw entry left from before and writes under the encoded key.
        storage.removeValueForKey(key)
        storage.encode(key.encodeForKey(), value)

        return this
    }

    override fun putInt(key: String, value: Int): Store.Editor {

        storage.removeValueForKey(key)
        storage.encode(key.encodeForKey(), value)

        return this
    }

    override fun putFloat(key: String, value: Float): Store.Editor {

        storage.removeValueForKey(key)
        storage.encode(key.encodeForKey(), value)

        return this
    }

    override fun putDouble(key: String, value: Double): Store.Editor {

        // Kept as a string, the form doGetDouble reads back through doGetString.
        putString(key, value.toString())

        return this
    }

    override fun putLong(key: String, value: Long): Store.Editor {

        storage.removeValueForKey(key)
        storage.encode(key.encodeForKey(), value)

        return this
    }

    override fun putString(key: String, value: String?): Store.Editor {

        storage.removeValueForKey(key)
        storage.encode(key.encodeForKey(), value.encodeForValue())

        return this
    }

    override fun putParcelable(key: String, value: Parcelable?): Store.Editor {

        val data = value?.let { v ->
            val parcel = Parcel.obtain()
            v.writeToParcel(parcel, 0)
            val bytes = parcel.marshall()
            parcel.recycle()

            // The marshalled bytes are kept as an ISO-8859-1 string, one char per byte, so they
            // follow the string path; doGetParcelable turns them back into the same bytes.
            String(bytes, Charsets.ISO_8859_1)
        }

        putString(key, data)

        return this
    }

    // Writes go straight to MMKV, so the commit is reported as successful right away.
    override fun commit(callback: Store.Editor.CommitCallback?) {

        // A null callback makes this call do nothing.
        callback?.onCommit(true)
    }
}
