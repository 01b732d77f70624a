/*
 * Stores key-value data in SharedPreferences under keys passed through encodeForKey, and
 * String values (plus Doubles and Parcelables, which are saved as Strings) also go through
 * encodeForValue. Reads check the plain key first. If it exists, the value is returned and
 * moved to the encrypted key, and the plain entry is removed, so older unencrypted data migrates
 * on its first read. Writes go through SpEditorEncrypted, which wraps a SharedPreferences.Editor
 * and applies the same key and value transforms. The shared lock guards both editor creation and
 * every asynchronous commit.
 */
package com.didi.sdk.foundation.core.kvstorage.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.tools.utils.TaskRunner

/**
 * 基于SharedPreferences的数据存储，在此基础上增加了加密逻辑：Key会进行加密，String类型（以及以String保存的Double、Parcelable）的Value也会加密后保存。
 *
 * 需要注意的一点是，SpStorageEncrypted兼容未加密的数据。读取时如果存在未加密的字段，会取出该字段的数据，把它转存为加密字段，并删除未加密字段。
 */
open class SpStorageEncrypted constructor(
    context: Context,
    name: String,
    isMultiProcessSupport: Boolean,
    logPrint: (String, Throwable?) -> Unit) : AbsSpStorage(context, name, isMultiProcessSupport, logPrint) {

    /**
     * Passed to every SpEditorEncrypted made by doEdit, so editor creation and all commits use one
     * monitor.
     */
    protected val lock = Any()

    /**
     * A value stored under the legacy plain key still counts as present before it has been
     * migrated.
     */
    override fun doContainsKey(key: String): Boolean = getStorage().contains(key.encodeForKey()) || getStorage().contains(key)

    /**
     * 我们实现的数据加密是匹配几个KVStorage的接口去实现的，接口内部对数据会进行加密。
     * 如果需要尽可能兼容以前没加密的数据，我们会在使用本方法的时候，在此处进行dirty work
     */
    override fun doGetBoolean(key: String, defValue: Boolean): Boolean =
            if (getStorage().contains(key)) {
                // When the plain key is found, its value is written under the encrypted key and
                // the plain entry is removed with a synchronous commit before the value is
                // returned. Later reads then take the else branch. The Int, Float and Long getters
                // follow the same pattern.
                getStorage().getBoolean(key, defValue).let {
                    getStorage().edit().apply {
                        remove(key)
                        putBoolean(key.encodeForKey(), it)
                        commit()
                    }
                    it
                }
            } else {
                // This is the normal path once data is migrated; defValue is returned when the
                // encrypted key is absent.
                getStorage().getBoolean(key.encodeForKey(), defValue)
            }

    override fun doGetInt(key: String, defValue: Int): Int =
            if (getStorage().contains(key)) {
                getStorage().getInt(key, defValue).let {
                    getStorage().edit().apply {
                        remove(key)
                        putInt(key.encodeForKey(), it)
                        commit()
                    }
                    it
                }
            } else {
                getStorage().getInt(key.encodeForKey(), defValue)
            }

    override fun doGetFloat(key: String, defValue: Float): Float =
            if (getStorage().contains(key)) {
                getStorage().getFloat(key, defValue).let {
                    getStorage().edit().apply {
                        remove(key)
                        putFloat(key.encodeForKey(), it)
                        commit()
                    }
                    it
                }
            } else {
                getStorage().getFloat(key.encodeForKey(), defValue)
            }

    /**
     * Doubles are stored as strings, so "3.5" decrypts and parses to 3.5, while a missing or
     * unparsable string yields defValue.
     */
    override fun doGetDouble(key: String, defValue: Double): Double = doGetString(key, null)?.toDoubleOrNull() ?: defValue

    override fun doGetLong(key: String, defValue: Long): Long =
            if (getStorage().contains(key)) {
                getStorage().getLong(key, defValue).let {
                    getStorage().edit().apply {
                        remove(key)
                        putLong(key.encodeForKey(), it)
                        commit()
                    }
                    it
                }
            } else {
                getStorage().getLong(key.encodeForKey(), defValue)
            }

    override fun doGetString(key: String, defValue: String?): String? {
        if (getStorage().contains(key)) {
            return getStorage().getString(key, defValue).let {
                getStorage().edit().apply {
                    remove(key)
                    // Migrated strings get their value encrypted as well as their key, unlike the
                    // primitive getters, which keep the raw value.
                    putString(key.encodeForKey(), it.encodeForValue())
                    commit()
                }
                it
            }
        } else {
            // Passing null here instead of defValue means only a stored value is ever decrypted;
            // the default is returned untouched.
            return getStorage().getString(key.encodeForKey(), null)?.let {
                it.decodeForValue()
            } ?: defValue
        }
    }

    override fun <T : Parcelable> doGetParcelable(key: String, clazz: Class<T>, defValue: T?): T? {
        // This reverses putParcelable: the decrypted string is turned back into bytes and
        // unmarshalled into a Parcel.
        doGetString(key, null)?.let { jsonStr ->
            jsonStr.toByteArray(Charsets.ISO_8859_1)?.let {
                val parcel = Parcel.obtain()
                parcel.unmarshall(it, 0, it.size)
                // unmarshall leaves the read position at the end, so it is reset to 0 for
                // createFromParcel to read from the start.
                parcel.setDataPosition(0)
                try {
                    // The Parcelable contract requires a public static CREATOR field; get(null)
                    // reads that static value.
                    clazz.getField("CREATOR").let {
                        val creator = it.get(null) as? Parcelable.Creator<*> ?: throw Exception(
                                "Parcelable protocol requires a non-null static " +
                                        "Parcelable.Creator object called CREATOR on class ${clazz.name}")
                        return creator.createFromParcel(parcel) as T
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing field, a wrong type or a read error, is
                    // logged and falls through to return defValue.
                    logPrint("getParcelable($key) failed. ", e)
                } finally {
                    // finally runs even after the return inside try, so the Parcel is recycled on
                    // every path.
                    parcel.recycle()
                }
            }
        }
        return defValue
    }

    override fun getLogTag() = "SpStorageEncrypted"

    override fun doEdit(): KvStorage.Store.Editor = synchronized(lock) {
        SpEditorEncrypted(getStorage().edit(), lock)
    }

    /**
     * Every put writes under the encrypted key, and nothing reaches storage until commit is
     * called.
     */
    open class SpEditorEncrypted(internal val editor: SharedPreferences.Editor,
                                 internal val lock: Any) : KvStorage.Store.Editor {
        override fun clear(): KvStorage.Store.Editor = apply{editor.clear()}

        override fun removeKey(key: String): KvStorage.Store.Editor = apply {
            // Both forms are removed because an unmigrated plain entry would otherwise still be
            // found and returned by the read fallback.
            editor.remove(key.encodeForKey())
            //因为在未加密之前，也有进行数据储存的地方
            editor.remove(key)
        }

        override fun putBoolean(key: String, value: Boolean): KvStorage.Store.Editor = apply {
            editor.remove(key)
            editor.putBoolean(key.encodeForKey(), value)
        }

        override fun putInt(key: String, value: Int): KvStorage.Store.Editor = apply {
            editor.remove(key)
            editor.putInt(key.encodeForKey(), value)
        }

        override fun putFloat(key: String, value: Float): KvStorage.Store.Editor = apply {
            editor.remove(key)
            editor.putFloat(key.encodeForKey(), value)
        }

        override fun putDouble(key: String, value: Double): KvStorage.Store.Editor = apply {
            // The double is stored as a string, so it is encrypted and read back through
            // doGetDouble's parse.
            putString(key, value.toString())
        }

        override fun putLong(key: String, value: Long): KvStorage.Store.Editor = apply {
            editor.remove(key)
            editor.putLong(key.encodeForKey(), value)
        }

        override fun putString(key: String, value: String?): KvStorage.Store.Editor = apply {
            editor.remove(key)
            editor.putString(key.encodeForKey(), value.encodeForValue())
        }

        override fun putParcelable(key: String, value: Parcelable?): KvStorage.Store.Editor = apply {
            // A null Parcelable reaches putString as null, and that null is passed on to
            // encryptValue.
            putString(key, value?.let {
                val parcel = Parcel.obtain()
                value.writeToParcel(parcel, 0)
                val byteArray = parcel.marshall()

                // The Parcel is recycled only after its bytes have been copied into the String.
                String(byteArray, Charsets.ISO_8859_1).also { parcel.recycle() }
            })
        }

        override fun commit(callback: KvStorage.Store.Editor.CommitCallback?) {
            // 提交交给任务执行器处理，结果回调给callback
            TaskRunner.execute {
                // The commit runs on TaskRunner, so this method returns before the write finishes.
                // The callback receives commit's boolean result, and the lock keeps commits from
                // this storage's editors running one at a time.
                val success = synchronized(lock) { editor.commit() }
                callback?.onCommit(success)
            }
        }
    }

}
