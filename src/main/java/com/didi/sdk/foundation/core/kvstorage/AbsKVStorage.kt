/*
 * A key-value store that is its own reader and editor. Each get or contains call is handed to an
 * abstract do* hook that a subclass supplies, and the key and result are logged through the
 * injected logPrint function. Writing needs edit() first. That call stores the editor returned by
 * doEdit() and returns this object, so chained put, remove, clear and commit calls pass through
 * this wrapper to the stored editor. Before any edit(), writes only log a failure, and commit
 * reports false to its callback. The companion wraps Codec for encoding keys and values.
 */
package com.didi.sdk.foundation.core.kvstorage

import android.os.Parcelable
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store
import com.didi.sdk.foundation.core.kvstorage.api.KvStorage.Store.Editor
import com.didi.sdk.tools.utils.Codec

abstract class AbsKVStorage(private val name: String,
                            protected val logPrint: (String, Throwable?) -> Unit) : Store, Editor {

    /**
     * The log is written after the read, so the value logged is exactly the value returned.
     */
    override fun contains(key: String): Boolean {
        val result = doContainsKey(key)
        log("contains($key) = $result")
        return result
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val result = doGetBoolean(key, defValue)
        log("getBoolean($key) = $result")
        return result
    }

    override fun getInt(key: String, defValue: Int): Int {
        val result = doGetInt(key, defValue)
        log("getInt($key) = $result")
        return result
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val result = doGetFloat(key, defValue)
        log("getFloat($key) = $result")
        return result
    }

    override fun getDouble(key: String, defValue: Double): Double {
        val result = doGetDouble(key, defValue)
        log("getDouble($key) = $result")
        return result
    }

    override fun getLong(key: String, defValue: Long): Long {
        val result = doGetLong(key, defValue)
        log("getLong($key) = $result")
        return result
    }

    /**
     * defValue may be null, and a null result is logged as "null".
     */
    override fun getString(key: String, defValue: String?): String? {
        val result = doGetString(key, defValue)
        log("getString($key) = $result")
        return result
    }

    /**
     * The class token and the default go to the subclass unchanged. This wrapper only adds the log
     * line.
     */
    override fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>, defValue: T?): T? {
        val result = doGetParcelable(key, clazz, defValue)
        log("getParcelable($key) = $result")
        return result
    }

    /**
     * Stays null until edit() is called, and each edit() replaces it with a new doEdit() result.
     * Nothing shown clears it after commit, so later writes go to the same editor until edit()
     * runs again.
     */
    @Volatile private var editor: Editor? = null

    /**
     * Returns this rather than the delegate so that the chained calls that follow are still
     * logged.
     */
    override fun edit(): Editor {
        log("edit()")
        editor = doEdit()
        return this
    }

    /**
     * Falls through to the failure log both when no editor is set and when the delegate returns
     * null. It always returns this, so a call chain never breaks.
     */
    override fun removeKey(key: String): Editor {
        editor?.let {
            log("removeKey($key)")
            if (it.removeKey(key) != null) return this
        }
        log("removeKey($key) failed.(_editor is null)")
        return this
    }

    /**
     * Every put follows the removeKey pattern. For example, putBoolean("a", true) before edit()
     * stores nothing and logs "putBoolean(a) = true failed.(_editor is null)".
     */
    override fun putBoolean(key: String, value: Boolean): Editor {
        editor?.let { e ->
            log("putBoolean($key) = $value")
            if (e.putBoolean(key, value) != null) return this
        }
        log("putBoolean($key) = $value failed.(_editor is null)")
        return this
    }

    override fun putInt(key: String, value: Int): Editor {
        editor?.let { e ->
            log("putInt($key) = $value")
            if (e.putInt(key, value) != null) return this
        }
        log("putInt($key) = $value failed.(_editor is null)")
        return this
    }

    override fun putFloat(key: String, value: Float): Editor {
        editor?.let { e ->
            log("putFloat($key) = $value")
            if (e.putFloat(key, value) != null) return this
        }
        log("putFloat($key) = $value failed.(_editor is null)")
        return this
    }

    override fun putDouble(key: String, value: Double): Editor {
        editor?.let { e ->
            log("putDouble($key) = $value")
            if (e.putDouble(key, value) != null) return this
        }
        log("putDouble($key) = $value failed.(_editor is null)")
        return this
    }

    override fun putLong(key: String, value: Long): Editor {
        editor?.let { e ->
            log("putLong($key) = $value")
            if (e.putLong(key, value) != null) return this
        }
        log("putLong($key) = $value failed.(_editor is null)")
        return this
    }

    override fun putString(key: String, value: String?): Editor {
        editor?.let { e ->
            log("putString($key) = $value")
            if (e.putString(key, value) != null) return this
        }
        log("putString($key) = $value failed.(_editor is null)")
        return this
    }

    override fun putParcelable(key: String, value: Parcelable?): Editor {
        editor?.let { e ->
            log("putParcelable($key) = $value")
            if (e.putParcelable(key, value) != null) return this
        }
        log("putParcelable($key) = $value failed.(_editor is null)")
        return this
    }

    /**
     * The let block evaluates to Unit, so the elvis branch runs only when editor is null. The
     * failure is therefore logged at most once for each call.
     */
    override fun clear(): Editor {
        editor?.let { e ->
            log("clear()")
            if (e.clear() == null) log("clear() failed.(_editor is null)")
        } ?: log("clear() failed.(_editor is null)")
        return this
    }

    /**
     * Wraps the caller's callback so the result is logged first. With no editor, the callback gets
     * false at once on the calling thread.
     */
    override fun commit(callback: Editor.CommitCallback?) {
        editor?.let { e ->
            e.commit(CommitResultLogger(this, callback))
        } ?: run {
            log("commit() result = false.(_editor is null)")
            callback?.onCommit(false)
        }
    }

    /**
     * Lets subclasses reach the name given at construction.
     */
    protected fun getName(): String {
        return name;
    }

    /**
     * Used as the prefix of every log line.
     */
    abstract fun getLogTag(): String

    abstract fun doContainsKey(key: String): Boolean
    abstract fun doGetBoolean(key: String, defValue: Boolean): Boolean
    abstract fun doGetInt(key: String, defValue: Int): Int
    abstract fun doGetFloat(key: String, defValue: Float): Float
    abstract fun doGetDouble(key: String, defValue: Double): Double
    abstract fun doGetLong(key: String, defValue: Long): Long
    abstract fun doGetString(key: String, defValue: String?): String?
    abstract fun <T : Parcelable> doGetParcelable(key: String, clazz: Class<T>, defValue: T?): T?

    abstract fun doEdit(): Editor

    /**
     * Builds "tag(name) msg". For example, tag "KV", name "user" and msg "edit()" give "KV(user)
     * edit()".
     */
    internal fun log(msg: String, throwable: Throwable? = null) {
        logPrint("${getLogTag()}($name) $msg", throwable)
    }

    companion object {

        /**
         * The nullable receiver is passed straight to Codec.
         */
        internal fun String?.encodeForKey(): String? {
            return Codec.encodeKey(content = this)
        }

        internal fun String?.encodeForValue(): String? {
            return Codec.encodeValue(content = this)
        }

        /**
         * Any Throwable from decoding becomes null, so callers cannot tell a failed decode from a
         * null result.
         */
        internal fun String?.decodeForValue(): String? {
            return try {
                Codec.decode(this)
            } catch (t: Throwable) {
                null
            }
        }
    }
}
