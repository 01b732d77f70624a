/*
 * Converts between JSON and Kotlin strings for Gson, tolerating elements that aren't plain
 * strings. Reading goes through decodeString, which logs any element it can't read as a string and
 * substitutes defaultVal or the element's JSON text. Writing goes through encodeString, which
 * writes the string as a JSON string.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * defaultVal is returned only when decodeString receives a JSON null.
 */
class StringAdapter(private val defaultVal: String): JsonDeserializer<String>,
        JsonSerializer<String> {

    companion object{
        private const val TAG = "StringAdapter -> "
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String? {
        return decodeString(json, typeOfT, context)
    }

    override fun serialize(
        src: String?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return encodeString(src, typeOfSrc, context)
    }


    // If the element can't be read as a string, falls back to the default for JSON null, else to the raw JSON text
    fun decodeString(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String? {
        val result : Result<String> = kotlin.runCatching {
            json.isJsonPrimitive
            json.asString
        }
        result.exceptionOrNull()?.let{
            GsonAdapter.logParseError(TAG, "String", "$json", it.message)
            return if(json.isJsonNull) defaultVal else json.toString()
        }

        return result.getOrNull()
    }

    fun encodeString(
        src: String?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The string is written as a JSON string, and a null src as JSON null.
        val jsonElement = src?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
        return jsonElement
    }

}
