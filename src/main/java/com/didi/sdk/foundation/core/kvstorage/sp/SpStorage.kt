/*
 * Stores key-value pairs in Android SharedPreferences, reading through the inherited storage and
 * writing through an editor wrapper. Each doGet method reads the preferences directly with the
 * caller's default. doEdit hands out an SpEditor that stages changes and later commits them on a
 * background task. The one lock object is used both when an editor is created and during every
 * commit. Doubles and Parcelables have no native preference type, so both are kept as strings and
 * converted back on read.
 */
package com.didi.sdk.foundation.core.kvstorage.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.tools.utils.Tasks

open class SpStorage(
    context: Context,
    name: String,
    isMultiProcessSupport: Boolean,
    logPrint: (String, Throwable?) -> Unit
) : AbsSpStorage(context, name, isMultiProcessSupport, logPrint) {

    /**
     * Each put or remove returns this for chaining, and nothing is written until commit is called.
     */
    open class SpEditor(
        internal val editor: SharedPreferences.Editor,
        internal val lock: Any
    ) : KvStorage.Store.Editor {

        override fun clear(): KvStorage.Store.Editor {
            editor.clear()
            return this
        }

        override fun putString(key: String, value: String?): KvStorage.Store.Editor {
            editor.putString(key, value)
            return this
        }

        override fun putBoolean(key: String, value: Boolean): KvStorage.Store.Editor {
            editor.putBoolean(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): KvStorage.Store.Editor {
            editor.putInt(key, value)
            return this
        }

        override fun putFloat(key: String, value: Float): KvStorage.Store.Editor {
            editor.putFloat(key, value)
            return this
        }

        // Doubles are kept as their string form
        override fun putDouble(key: String, value: Double): KvStorage.Store.Editor {
            editor.putString(key, value.toString())
            return this
        }

        override fun putLong(key: String, value: Long): KvStorage.Store.Editor {
            editor.putLong(key, value)
            return this
        }

        // The marshalled parcel is stored as an ISO-8859-1 string, one char per byte, so any bytes
        // read back unchanged; null removes the value
        override fun putParcelable(key: String, value: Parcelable?): KvStorage.Store.Editor {
            // A null value leaves str null, so putString stores null for the key.
            var str: String? = null
            value?.let {
                val parcel = Parcel.obtain()
                it.writeToParcel(parcel, 0)
                val bytes = parcel.marshall()
                str = String(bytes, Charsets.ISO_8859_1)
                // The bytes were already copied into the string, so the pooled parcel can be
                // returned here.
                parcel.recycle()
            }
            editor.putString(key, str)
            return this
        }

        override fun removeKey(key: String): KvStorage.Store.Editor {
            editor.remove(key)
            return this
        }

        // Commits in the background and reports the result to the callback
        override fun commit(callback: KvStorage.Store.Editor.CommitCallback?) {
            Tasks.execute {
                // Holding the storage's lock keeps this commit from overlapping another editor's
                // commit or an editor being created in doEdit.
                val success = synchronized(lock) { editor.commit() }
                // The callback runs inside the executed task, after commit returns, and a null
                // callback means the result is dropped.
                callback?.onCommit(success)
            }
        }
    }

    /**
     * This is the one monitor passed to every SpEditor that doEdit creates.
     */
    protected val lock: Any = Any()

    override fun getLogTag(): String {
        return "SpStorage"
    }

    override fun doContainsKey(key: String): Boolean {
        return getStorage().contains(key)
    }

    override fun doGetBoolean(key: String, defValue: Boolean): Boolean {
        return getStorage().getBoolean(key, defValue)
    }

    override fun doGetInt(key: String, defValue: Int): Int {
        return getStorage().getInt(key, defValue)
    }

    override fun doGetFloat(key: String, defValue: Float): Float {
        return getStorage().getFloat(key, defValue)
    }

    override fun doGetDouble(key: String, defValue: Double): Double {
        // The default goes in as its string form, so a missing key parses back to it: 2.5 becomes
        // "2.5" and then 2.5.
        return getStorage().getString(key, defValue.toString())!!.toDouble()
    }

    override fun doGetLong(key: String, defValue: Long): Long {
        return getStorage().getLong(key, defValue)
    }

    override fun doGetString(key: String, defValue: String?): String? {
        return getStorage().getString(key, defValue)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Parcelable> doGetParcelable(key: String, clazz: Class<T>, defValue: T?): T? {
        // A null here means nothing is stored under the key, so defValue is returned without
        // touching a parcel.
        val str: String? = getStorage().getString(key, null)
        if (str == null) {
            return defValue
        } else {
            val bytes = str.toByteArray(Charsets.ISO_8859_1)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // createFromParcel reads fields.
            parcel.setDataPosition(0)
            try {
                // Reads the static CREATOR field by reflection, passing null as the receiver, and
                // as? yields null when the field is not a Creator.
                val creator = clazz.getField("CREATOR")[null] as? Parcelable.Creator<*>
                if (creator == null) {
                    throw Exception("Parcelable protocol requires a non-null static Parcelable.Creator object called CREATOR on class ${clazz.name}")
                } else {
                    return creator.createFromParcel(parcel) as T
                }
            } catch (e: Exception) {
                // Any failure is logged and falls through to return defValue, while finally still
                // recycles the parcel on every path.
                logPrint("getParcelable($key) failed. ", e)
            } finally {
                parcel.recycle()
            }
        }
        return defValue
    }

    override fun doEdit(): KvStorage.Store.Editor {
        // The editor is obtained under the same lock that commits use.
        synchronized(lock) {
            val editor = getStorage().edit()
            return SpEditor(editor, lock)
        }
    }
}
