/*
 * Converts a JSON array into a Kotlin set for Gson. deserialize takes the element type from the
 * parameterized target type, and parseSet converts each item in order into the set that
 * createEmptySet picks by the raw type's name. That set is a TreeSet when the name contains
 * java.util.TreeSet, otherwise an insertion-ordered LinkedHashSet. Any failure, including object
 * or primitive input, is logged and replaced by an empty set of the same kind.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.TreeSet

class SetAdapter : JsonDeserializer<Set<*>>,JsonSerializer<Set<*>>{

    companion object {
        private const val TAG = "SetAdapter -> "
    }

    override fun deserialize(json: JsonElement, typeOfT: Type,context: JsonDeserializationContext): Set<Any> {
        // The cast is outside the try, so a raw target type throws ClassCastException to the
        // caller rather than producing an empty set.
        val rawType = (typeOfT as ParameterizedType).rawType
        return try {
            when {
                json.isJsonArray -> {
                    val jsonArray = json.asJsonArray
                    val type = typeOfT.actualTypeArguments[0]
                    parseSet(jsonArray, rawType, type, context)
                }
                json.isJsonObject -> {
                    throw IllegalArgumentException("The type is JsonObject")
                }
                else -> {
                    throw IllegalArgumentException("The type is unknown")
                }
            }
        } catch (e: Exception) {
            GsonAdapter.logParseError(TAG, "Set", json.toString(), e.message)
            createEmptySet(rawType)
        }
    }

    override fun serialize(src: Set<*>?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Serializes each item through the context into a JSON array
        if (src == null) return JsonNull.INSTANCE
        val jsonElement = JsonArray()
        src.forEach { jsonElement.add(context.serialize(it)) }
        return jsonElement
    }

    private fun parseSet(
        array: JsonArray,
        type: Type,
        itemType: Type,
        context: JsonDeserializationContext
    ): Set<Any> {
        val set = createEmptySet(type)
        val size = array.size()
        for (index in 0 until size) {
            val entry = array[index]
            // Items have no catch of their own: one that fails, or that converts to null against
            // this non-null declaration, aborts the loop, and deserialize then returns an empty
            // set.
            val any: Any = context.deserialize<Any>(entry, itemType)
            // Duplicates collapse, e.g. [1,1,2] gives {1,2}; a TreeSet also sorts its items, so
            // they must be mutually comparable.
            set.add(any)
        }
        return set
    }

    private fun createEmptySet(type: Type): MutableSet<Any> {
        return if (type.toString().contains("java.util.TreeSet")) {
            TreeSet<Any>()
        } else {
            LinkedHashSet<Any>()
        }
    }
}
