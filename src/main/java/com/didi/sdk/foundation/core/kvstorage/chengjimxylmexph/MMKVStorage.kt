/*
 * Plain MMKV storage that serves as its own editor. Each read passes the caller's default to a
 * decode call, and each put, remove or clear writes to MMKV at once. doEdit hands back this same
 * object, so changes are applied while the chain runs and commit only reports the result.
 */
package com.didi.sdk.foundation.core.kvstorage.chengjimxylmexph

import android.content.Context
import android.os.Parcelable
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store

internal class MMKVStorage(
    context: Context,
    name: String,
    isMultiProcessSupport: Boolean,
    logPrint: (String, Throwable?) -> Unit
) : AbsMMKVStorage(context, name, isMultiProcessSupport, logPrint), Store.Editor {

    override fun doContainsKey(key: String) = storage.containsKey(key)

    /**
     * Returns defValue when the key is absent, so a default of false cannot be told apart from a
     * stored false.
     */
    override fun doGetBoolean(key: String, defValue: Boolean) = storage.decodeBool(key, defValue)

    override fun doGetInt(key: String, defValue: Int) = storage.decodeInt(key, defValue)

    override fun doGetFloat(key: String, defValue: Float) = storage.decodeFloat(key, defValue)

    override fun doGetDouble(key: String, defValue: Double) = storage.decodeDouble(key, defValue)

    override fun doGetLong(key: String, defValue: Long) = storage.decodeLong(key, defValue)

    override fun doGetString(key: String, defValue: String?) = storage.decodeString(key, defValue)

    /**
     * The class is required because MMKV needs it to rebuild the object from the stored bytes.
     */
    override fun <T : Parcelable> doGetParcelable(key: String, clazz: Class<T>, defValue: T?): T? {
        return storage.decodeParcelable(key, clazz, defValue)
    }

    /**
     * No pending batch exists: an edit chain that is never committed still keeps every write
     * already made.
     */
    override fun doEdit(): Store.Editor = this

    override fun removeKey(key: String): Store.Editor = apply {
        storage.removeValueForKey(key)
    }

    override fun putBoolean(key: String, value: Boolean): Store.Editor = apply {
        storage.encode(key, value)
    }

    override fun putInt(key: String, value: Int): Store.Editor = apply {
        storage.encode(key, value)
    }

    override fun putFloat(key: String, value: Float): Store.Editor = apply {
        storage.encode(key, value)
    }

    override fun putDouble(key: String, value: Double): Store.Editor = apply {
        storage.encode(key, value)
    }

    override fun putLong(key: String, value: Long): Store.Editor = apply {
        storage.encode(key, value)
    }

    override fun putString(key: String, value: String?): Store.Editor = apply {
        storage.encode(key, value)
    }

    override fun putParcelable(key: String, value: Parcelable?): Store.Editor = apply {
        storage.encode(key, value)
    }

    /**
     * Removes every key in this named store, not just the keys written through this editor.
     */
    override fun clear(): Store.Editor = apply {
        storage.clearAll()
    }

    /**
     * Always reports true, since each write already happened when its put ran. A null callback
     * makes this a no-op.
     */
    override fun commit(callback: Store.Editor.CommitCallback?) {
        callback?.onCommit(true)
    }

    override fun getLogTag(): String = "MMKVStorage"

}
