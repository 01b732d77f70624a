/*
 * Reads a JSON array from the JSON value when it is one, and otherwise logs the mismatch and gives
 * defaultVal.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JSONArrayAdapterForSystem(private val defaultVal: org.json.JSONArray?) : JsonDeserializer<org.json.JSONArray?> {

    companion object {
        private const val TAG = "JSONArrayAdapterForSystem -> "
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): org.json.JSONArray? {
        if (json.isJsonArray) {
            return org.json.JSONArray(json.toString())
        }
        GsonAdapter.logParseError(TAG, "JSON array", "$json", typeOfT.toString())
        return defaultVal
    }
}
