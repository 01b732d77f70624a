/*
 * Turns any JSON value into a Double instead of failing: numbers are read as they are, booleans
 * become 1.0 or 0.0, and numeric strings are parsed. Nulls, unparsable strings and objects or
 * arrays yield the constructor default, and each non-number case is logged with its JSON path.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleAdapter(private val defaultVal: Double): TypeAdapter<Double>() {
    override fun read(`in`: JsonReader): Double? {
        val token = `in`.peek()
        return when(token) {
            JsonToken.NUMBER -> {
                `in`.nextDouble()
            }
            JsonToken.NULL -> {
                GsonAdapter.logParseError(TAG,"Double",token.toString(),`in`.path)
                `in`.nextNull()
                defaultVal
            }
            JsonToken.BOOLEAN -> {
                GsonAdapter.logParseError(TAG,"Double",token.toString(),`in`.path)
                if (`in`.nextBoolean()) {
                    1.0
                } else {
                    0.0
                }
            }
            JsonToken.STRING -> {
                kotlin.runCatching {
                    // A string such as "abc" throws here and yields the default; the token is
                    // already consumed, so nothing is skipped.
                    `in`.nextString().toDouble()
                }.getOrElse {
                    GsonAdapter.logParseError(TAG,"Double",token.toString(),`in`.path)
                    defaultVal
                }
            }
            else -> {
                GsonAdapter.logParseError(TAG,"Double",token.toString(),`in`.path)
                // Consumes the whole object or array so reading resumes at the next field.
                `in`.skipValue()
                defaultVal
            }
        }
    }

    override fun write(out: JsonWriter, value: Double?) {
        if (value == null) out.value(defaultVal) else out.value(value)
    }

    companion object {
        private const val TAG = "DoubleAdapter -> "
    }
}
