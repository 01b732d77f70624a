/*
 * Reads a JSON object from the JSON value when it is one, and otherwise logs the mismatch and gives
 * defaultVal.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsonObjectAdapterForGson(private val defaultVal: com.google.gson.JsonObject?) : JsonDeserializer<com.google.gson.JsonObject?> {

    companion object {
        private const val TAG = "JsonObjectAdapterForGson -> "
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): com.google.gson.JsonObject? {
        if (json.isJsonObject) {
            return json.asJsonObject
        }
        GsonAdapter.logParseError(TAG, "JSON object", "$json", typeOfT.toString())
        return defaultVal
    }
}
