/*
 * Converts JSON values to Kotlin Boolean for Gson, accepting numbers and nulls as well as
 * true/false, and substitutes the constructor's defaultVal whenever a value cannot be read. Every
 * branch consumes exactly one JSON value so the reader stays aligned, and writing a null Boolean
 * emits defaultVal instead of JSON null.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanAdapter(private val defaultVal: Boolean) : TypeAdapter<Boolean?>() {
    // Lenient read: numbers map to non-zero, anything unreadable falls back to defaultVal
    override fun read(`in`: JsonReader): Boolean? {
        val token = `in`.peek()
        val result: Boolean
        result = when (token) {
            JsonToken.BOOLEAN -> `in`.nextBoolean()
            JsonToken.NUMBER -> {
                try {
                    GsonAdapter.logParseError(TAG, "Boolean", "$token-> try int", `in`.path)
                    // Any non-zero integer is true; a value such as 1.5 fails here and is retried
                    // as a double.
                    `in`.nextInt() != 0
                } catch (throwable: Throwable) {
                    GsonAdapter.logParseError(TAG, "Int", "$token-> try double", `in`.path + " " + throwable.localizedMessage)
                    try {
                        // The double is truncated toward zero first, so 0.7 becomes 0 and reads as
                        // false while 1.5 reads as true.
                        `in`.nextDouble().toInt() != 0
                    } catch (throwable1: Throwable) {
                        GsonAdapter.logParseError(TAG, "Int", "$token-> try default", `in`.path + " " + throwable1.localizedMessage)
                        `in`.skipValue()
                        defaultVal
                    }
                }
            }
            JsonToken.NULL -> {
                GsonAdapter.logParseError(TAG, "Boolean", token.toString(), `in`.path)
                `in`.nextNull()
                defaultVal
            }
            else -> {
                // Strings, arrays and objects are skipped whole, so a quoted "true" still yields
                // defaultVal.
                `in`.skipValue()
                GsonAdapter.logParseError(TAG, "Boolean", token.toString(), `in`.path)
                defaultVal
            }
        }
        return result
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.value(defaultVal)
        } else {
            out.value(value)
        }
    }

    companion object {
        private const val TAG = "BooleanAdapter -> "
    }
}
