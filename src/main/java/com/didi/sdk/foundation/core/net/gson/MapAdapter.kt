/*
 * Converts a JSON object into a Kotlin map for Gson, and a map back into JSON. deserialize reads
 * the key and value types from the parameterized target type. parseMap then picks a TreeMap or an
 * insertion-ordered map by the raw type's name and converts each member, key first and then value.
 * Keys that fail to convert are logged and skipped. A value failure is rethrown into the catch in
 * deserialize, which also handles array and primitive input, and the result is an empty map of the
 * matching kind.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.TreeMap

/**
 * requireGson is called once per object member to turn that member's key string into a JSON tree.
 */
class MapAdapter(private val requireGson: () -> Gson) : JsonDeserializer<Map<Any, Any?>>,JsonSerializer<Map<Any, Any?>> {
    companion object {
        private const val TAG = "MapAdapter -> "
    }

    override fun deserialize(json: JsonElement, typeOfT: Type,context: JsonDeserializationContext): Map<Any, Any?> {

        // The cast sits outside the try, so a raw, non-parameterized target type throws
        // ClassCastException to the caller instead of producing an empty map.
        val rawType = (typeOfT as ParameterizedType).rawType
        return try {
            when {
                json.isJsonObject -> {
                    val jsonObject = json.asJsonObject
                    // 获取泛型参数类型
                    val keyType = typeOfT.actualTypeArguments[0]
                    val valueType = typeOfT.actualTypeArguments[1]
                    parseMap(jsonObject, rawType, keyType, valueType, context)

                }
                json.isJsonArray -> {
                    throw IllegalArgumentException("The type is JsonArray")
                }
                else -> {
                    throw IllegalArgumentException("The type is unknown")
                }
            }
        } catch (e: Exception) {
            GsonAdapter.logParseError(TAG, "Map", json.toString(), e.localizedMessage)
            // Gives an empty TreeMap when the raw type's name contains java.util.TreeMap,
            // otherwise an empty LinkedHashMap.
            createEmptyMap(rawType)
        }
    }

    override fun serialize(src: Map<Any, Any?>?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Builds a JSON object by serializing each value through the context, keyed by the key's
        // string form.
        if (src == null) {
            return JsonNull.INSTANCE
        }
        val jsonObject = JsonObject()
        for ((key, value) in src) {
            jsonObject.add(key.toString(), context.serialize(value))
        }
        return jsonObject
    }

    private fun parseMap(
        obj: JsonObject,
        type: Type,
        keyType: Type,
        valueType: Type,
        context: JsonDeserializationContext
    ): Map<Any, Any?> = if (type.toString().contains("java.util.TreeMap")) {
        parseTreeMap(obj, keyType, valueType, context)
    } else {
        parseHashMap(obj, keyType, valueType, context)
    }

    private fun parseTreeMap(
        obj: JsonObject,
        keyType: Type,
        valueType: Type,
        context: JsonDeserializationContext
    ): Map<Any, Any?> {
        val map = TreeMap<Comparable<*>, Any?>()
        for (entry in obj.entrySet()) {
            if (entry.key == null) continue
            var any: Comparable<*>? = null
            try {
                // JSON keys are always strings, so the key is wrapped as a string element and
                // converted to keyType, e.g. "7" becomes 7 for an Int key; a key that fails to
                // convert leaves any null and the entry is dropped.
                any = context.deserialize(requireGson().toJsonTree(entry.key), keyType)
            }catch (e:Exception){
                GsonAdapter.logParseError(TAG, "TreeMap-K", entry.key, e.message)
            }
            if (any != null) {
                runCatching {
                    // Ordering needs a Comparable key; getOrThrow rethrows a logged value failure,
                    // so one bad value empties the whole result.
                    map[any as Comparable<*>] = context.deserialize<Any>(entry.value, valueType)
                }.onFailure { throwable ->
                    GsonAdapter.logParseError(TAG, "TreeMap-V", entry.value?.toString(), throwable.message)
                }.getOrThrow()
            }
        }
        return map as Map<Any, Any?>
    }

    private fun parseHashMap(
        obj: JsonObject,
        keyType: Type,
        valueType: Type,
        context: JsonDeserializationContext
    ): Map<Any, Any?> {
        // mutableMapOf keeps the JSON member order, matching the LinkedHashMap used for the empty
        // fallback.
        val map = mutableMapOf<Any, Any?>()
        for (entry in obj.entrySet()) {
            if (entry.key == null) continue
            val any:Any? = try {
                context.deserialize<Any>(requireGson().toJsonTree(entry.key), keyType)
            } catch (e: Exception) {
                GsonAdapter.logParseError(TAG, "Map-K", entry.key, e.localizedMessage)
                null
            }
            any?.let {
                runCatching {
                    // Two JSON keys that convert to the same key, e.g. "1" and "01" for an Int
                    // key, leave only the later value.
                    map[any] = context.deserialize<Any>(entry.value, valueType)
                }.onFailure {
                    GsonAdapter.logParseError(TAG, "Map-V", entry.value?.toString(), it.localizedMessage)
                }.getOrThrow()
            }
        }
        return map
    }

    private fun createEmptyMap(type: Type): Map<Any, Any?> {
        return if (type.toString().contains("java.util.TreeMap")) {
            TreeMap<Any, Any?>()
        } else {
            LinkedHashMap<Any, Any?>()
        }
    }
}
