/*
 * Gson adapter for List types. Deserialization rebuilds a JSON array element by element into a
 * LinkedList or an ArrayList, chosen from the declared type. Any failure is logged and gives an
 * empty list instead. Serialization reparses the list's string form.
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
import java.util.LinkedList

class ListAdapter : JsonDeserializer<List<*>>, JsonSerializer<List<*>> {

    companion object {
        private const val TAG = "ListAdapter -> "
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Any> {
        // The cast sits outside the try, so a declared type without type arguments throws rather
        // than falling back to an empty list.
        val itemRawType: Type =
            ((typeOfT as ParameterizedType).rawType)

        try {
            if (json.isJsonArray) {
                val jsonArray = json.asJsonArray
                val list = createEmptyList(itemRawType)
                // Each element is deserialized through the context with the first type argument,
                // so List<Int> from [1,2] yields an ArrayList holding 1 and 2.
                val tItemType: Type = typeOfT.actualTypeArguments[0]
                val len = jsonArray.size()
                var i = 0
                while (i < len) {
                    list.add(context.deserialize<Any>(jsonArray.get(i), tItemType))
                    i++
                }
                return list
            } else if (json.isJsonObject) {
                throw IllegalArgumentException("The type is JsonObject")
            } else {
                throw IllegalArgumentException("The type is unknown")
            }
        } catch (e: Exception) {
            // Any parse failure yields an empty list of the requested kind
            GsonAdapter.logParseError(TAG, "List", json.toString(), e.message)
            return createEmptyList(itemRawType)
        }
    }

    // A LinkedList when the declared type asks for one, otherwise an ArrayList
    private fun createEmptyList(itemRawType: Type): MutableList<Any> {
        return if (itemRawType.toString().contains("java.util.LinkedList")) {
            LinkedList()
        } else {
            ArrayList()
        }
    }

    override fun serialize(src: List<*>?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonParser = JsonParser()
        // Builds a JSON array by serializing each element through the context, so [1, 2] becomes
        // a JSON array of two numbers.
        if (src == null) {
            return JsonNull.INSTANCE
        }
        val jsonArray = JsonArray()
        for (item in src) {
            jsonArray.add(context.serialize(item))
        }
        return jsonArray
    }
}
