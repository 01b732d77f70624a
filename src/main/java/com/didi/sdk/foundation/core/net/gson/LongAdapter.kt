/*
 * Turns any JSON value into a Long instead of failing: numbers, booleans and numeric strings are
 * converted, while nulls, unparsable strings and objects or arrays become the constructor default,
 * and each fallback is logged with its JSON path. Every branch consumes exactly one value, so the
 * reader stays aligned for the next field.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongAdapter(private val defaultVal: Long): TypeAdapter<Long>() {
    override fun read(`in`: JsonReader): Long? {
        val token = `in`.peek()
        return when(token) {
            JsonToken.NUMBER -> {
                // Falls back to reading a double, then to the default value
                kotlin.runCatching {
                    `in`.nextLong()
                }.getOrElse {
                    GsonAdapter.logParseError(TAG,"Long",token.toString() + "-> try double",`in`.path)
                    kotlin.runCatching {
                        // Truncates toward zero, so 3.9 reads as 3, and values beyond the Long
                        // range clamp to its limits.
                        `in`.nextDouble().toLong()
                    }.getOrElse {
                        GsonAdapter.logParseError(TAG,"Long",token.toString() + "-> try default",`in`.path)
                        `in`.skipValue()
                        defaultVal
                    }
                }
            }
            JsonToken.NULL -> {
                GsonAdapter.logParseError(TAG,"Long",token.toString() + "-> try default",`in`.path)
                `in`.nextNull()
                defaultVal
            }
            JsonToken.BOOLEAN -> {
                GsonAdapter.logParseError(TAG,"Long",token.toString() + "-> try default",`in`.path)
                if (`in`.nextBoolean()) {
                    1L
                } else {
                    0L
                }
            }
            JsonToken.STRING -> {
                kotlin.runCatching {
                    // Parsing through Double accepts forms like "12.7" (giving 12) or "1e3"
                    // (giving 1000). nextString has already consumed the token, so the fallback
                    // needs no skip.
                    `in`.nextString().toDouble().toLong()
                }.getOrElse {
                    GsonAdapter.logParseError(TAG,"Long",token.toString() + "-> try default",`in`.path)
                    defaultVal
                }
            }
            else -> {
                // Skips a whole object or array so the next field is read from the right place.
                `in`.skipValue()
                GsonAdapter.logParseError(TAG,"Long",token.toString() + "-> try default",`in`.path)
                defaultVal
            }
        }
    }

    override fun write(out: JsonWriter, value: Long?) {
        // Null is never written; the default takes its place.
        if (value == null) out.value(defaultVal) else out.value(value)
    }

    companion object {
        private const val TAG = "LongAdapter -> "
    }
}
