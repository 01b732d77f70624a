/*
 * Supplies the Gson instance used to parse network responses, with lenient type adapters added
 * when the shared request config enables them. getGson reads the adapter list from
 * NetRequestService's config and rebuilds a Gson only when the list's hash changes. The result is
 * cached in mGson, and the lock on this class's Class object guards the rebuild. createGsonAdapter
 * finds each configured adapter's target type through reflection and registers the matching
 * adapter from this package with its default value. A disabled or empty config falls back to a
 * plain shared Gson.
 */
package com.didi.sdk.foundation.core.net.gson

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.d
import com.didi.sdk.foundation.core.net.e
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

object GsonAdapter {

    const val TAG = "GsonAdapter -> "

    /**
     * Last Gson built from the configured adapters; null while no adapter-backed instance is in
     * use.
     */
    internal var mGson: Gson? = null

    /**
     * Hash of the adapter list that mGson was built from, used to detect a changed configuration.
     */
    private var hashOfRawAdapters: Int = 0

    private val logger: NetLogger by lazy { NetLoggerProvider() }

    /**
     * Plain Gson with no custom adapters, returned whenever no adapter-backed instance applies.
     */
    internal val defaultGson = Gson()

    /**
     * Returns the adapter-backed Gson when the config is present, enabled and lists at least one
     * adapter, otherwise the default.
     */
    fun getGson(): Gson {
        val config: NetRequestConfig? = NetApiProvider.getInstance().netReqConfig
        val engine = config?.netRespDataTypeAdapter?.takeIf { it.isEnable() }
        val list = engine?.getAdapters<Any>()?.takeIf { it.isNotEmpty() }
        if (list != null) {
            synchronized(this@GsonAdapter::class.java) {
                // The hash is taken from the list's contents, so an equal list keeps the cached
                // Gson without a rebuild.
                val newCode = list.hashCode()
                if (hashOfRawAdapters != newCode) {
                    // The list is copied into a new ArrayList before building, so the builder
                    // works on its own copy of the entries.
                    mGson = createGsonAdapter(ArrayList<NetRequestConfig.NetRespDataTypeAdapter.TypeAdapter<Any>>(list))
                    hashOfRawAdapters = newCode
                }
            }
            mGson?.let {
                return it
            }
        }
        // Reached when there is no config, it is disabled, its list is empty, or no instance was
        // built; the cached instance is dropped.
        mGson = null
        hashOfRawAdapters = 0
        return defaultGson
    }

    /**
     * 设置 Gson 类型适配器
     */
    private fun createGsonAdapter(list: List<NetRequestConfig.NetRespDataTypeAdapter.TypeAdapter<Any>>): Gson {
        val gsonBuilder = GsonBuilder()
        for (typeAdapter in list) {
            // The target type is the first type argument of the adapter's generic superclass, so
            // each adapter must subclass TypeAdapter with a concrete type; otherwise these casts
            // throw.
            val clazz = (typeAdapter.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            // Only the exact classes listed below are handled; any other type argument falls into
            // the empty else branch and is skipped.
            when (clazz) {
                Boolean::class.javaObjectType -> {
                    // The configured default is cast to the branch's type, so a default of the
                    // wrong type throws ClassCastException here.
                    val booleanAdapter = BooleanAdapter((typeAdapter.defaultValue as Boolean))
                    logger.d("BooleanAdapter applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanAdapter)
                    gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanAdapter)
                }
                Short::class.javaObjectType -> {
                    val shortAdapter = ShortAdapter((typeAdapter.defaultValue as Short))
                    logger.d("ShortAdapter applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(Short::class.javaPrimitiveType, shortAdapter)
                    gsonBuilder.registerTypeAdapter(Short::class.javaPrimitiveType, shortAdapter)
                }
                Int::class.javaObjectType -> {
                    val intAdapter = IntAdapter((typeAdapter.defaultValue as Int))
                    logger.d("IntAdapter applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(Int::class.javaPrimitiveType, intAdapter)
                    gsonBuilder.registerTypeAdapter(Int::class.javaPrimitiveType, intAdapter)
                }
                Long::class.javaObjectType -> {
                    val longAdapter = LongAdapter((typeAdapter.defaultValue as Long))
                    logger.d("LongAdapter applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(Long::class.javaPrimitiveType, longAdapter)
                    gsonBuilder.registerTypeAdapter(Long::class.javaPrimitiveType, longAdapter)
                }
                Float::class.javaObjectType -> {
                    val floatAdapter = FloatAdapter((typeAdapter.defaultValue as Float))
                    logger.d("FloatAdapter applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(Float::class.javaPrimitiveType, floatAdapter)
                    gsonBuilder.registerTypeAdapter(Float::class.javaPrimitiveType, floatAdapter)
                }
                Double::class.javaObjectType -> {
                    val doubleAdapter = DoubleAdapter((typeAdapter.defaultValue as Double))
                    logger.d("DoubleAdapter applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(Double::class.javaPrimitiveType, doubleAdapter)
                    gsonBuilder.registerTypeAdapter(Double::class.javaPrimitiveType, doubleAdapter)
                }
                String::class.java -> {
                    // Unlike the JSON branches below, this uses a hard cast, so a null or
                    // non-String default throws.
                    gsonBuilder.registerTypeAdapter(String::class.java, StringAdapter((typeAdapter.defaultValue as String)))
                    logger.d("StringAdapter applied! defaultVal = ${typeAdapter.defaultValue}")
                }
                JSONObject::class.java -> {
                    logger.d("JSONObjectAdapterForSystem applied! defaultVal = ${typeAdapter.defaultValue}")
                    // The safe cast turns a missing or mismatched default into null, which is
                    // passed to the adapter.
                    gsonBuilder.registerTypeAdapter(JSONObject::class.java, JSONObjectAdapterForSystem(typeAdapter.defaultValue as? JSONObject))
                }
                com.google.gson.JsonObject::class.java -> {
                    logger.d("JsonObjectAdapterForGson applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(com.google.gson.JsonObject::class.java, JsonObjectAdapterForGson(typeAdapter.defaultValue as? com.google.gson.JsonObject))
                }
                JSONArray::class.java -> {
                    logger.d("JSONArrayAdapterForSystem applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(JSONArray::class.java, JSONArrayAdapterForSystem(typeAdapter.defaultValue as? JSONArray))
                }
                com.google.gson.JsonArray::class.java -> {
                    logger.d("JsonArrayAdapterForGson applied! defaultVal = ${typeAdapter.defaultValue}")
                    gsonBuilder.registerTypeAdapter(com.google.gson.JsonArray::class.java, JsonArrayAdapterForGson(typeAdapter.defaultValue as? com.google.gson.JsonArray))
                }
                List::class.java -> {
                    logger.d("ListAdapter applied!")
                    // registerTypeHierarchyAdapter also covers subtypes such as ArrayList, not
                    // only the List interface itself.
                    gsonBuilder.registerTypeHierarchyAdapter(List::class.java, ListAdapter())
                }
                Set::class.java -> {
                    logger.d("SetAdapter applied!")
                    gsonBuilder.registerTypeHierarchyAdapter(Set::class.java, SetAdapter())
                }
                Map::class.java -> {
                    logger.d("MapAdapter applied!")
                    // The lambda defers the lookup, so map values are parsed with whichever Gson
                    // getGson returns at parse time, not the builder still in progress.
                    gsonBuilder.registerTypeHierarchyAdapter(Map::class.java, MapAdapter { getGson() })
                }
                else -> {
                }
            }
        }
        var configedGson: Gson = gsonBuilder.create()
        return configedGson
    }

    /**
     * Logs a type mismatch found while parsing, naming the expected type, the type found and the
     * JSON path.
     */
    fun logParseError(tag: String, targetType: String?, curType: String?, path: String?) {
        logger.e("$tag Exception in parse $targetType, watch out!!! current is $curType, path = $path")
    }

    /**
     * Logs a free-form parse error message, with an optional cause.
     */
    fun logParseError(msg: String, throwable: Throwable? = null) {
        logger.e(msg, throwable)
    }
}
