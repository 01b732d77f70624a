/*
 * Reads a JSON array from the JSON value when it is one, and otherwise logs the mismatch and gives
 * defaultVal.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsonArrayAdapterForGson(private val defaultVal: com.google.gson.JsonArray?) : JsonDeserializer<com.google.gson.JsonArray?> {

    companion object {
        private const val TAG = "JsonArrayAdapterForGson -> "
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): com.google.gson.JsonArray? {
        if (json.isJsonArray) {
            return json.asJsonArray
        }
        GsonAdapter.logParseError(TAG, "JSON array", "$json", typeOfT.toString())
        return defaultVal
    }
}
