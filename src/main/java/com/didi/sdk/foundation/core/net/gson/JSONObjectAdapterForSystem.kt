/*
 * Reads a JSON object from the JSON value when it is one, and otherwise logs the mismatch and gives
 * defaultVal.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JSONObjectAdapterForSystem(private val defaultVal: org.json.JSONObject?) : JsonDeserializer<org.json.JSONObject?> {

    companion object {
        private const val TAG = "JSONObjectAdapterForSystem -> "
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): org.json.JSONObject? {
        if (json.isJsonObject) {
            return org.json.JSONObject(json.toString())
        }
        GsonAdapter.logParseError(TAG, "JSON object", "$json", typeOfT.toString())
        return defaultVal
    }
}
