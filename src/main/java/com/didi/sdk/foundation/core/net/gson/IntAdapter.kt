/*
 * Converts JSON values to Kotlin Int for Gson, turning decimals, booleans and numeric strings into
 * integers and using the constructor's defaultVal for nulls, arrays, objects and unreadable
 * numbers. Each branch consumes exactly one value so the reader stays positioned for the next
 * field, and write emits defaultVal in place of a null Int.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntAdapter(private val defaultVal: Int) : TypeAdapter<Int?>() {
    // Lenient read: doubles, booleans and numeric strings are converted, anything unreadable falls back to defaultVal
    override fun read(`in`: JsonReader): Int? {

        var result: Int? = null

        when (val token = `in`.peek()){
            JsonToken.NUMBER -> result = try {
                // A number like 2.9, or one beyond the int range, fails here and is retried as a
                // double.
                `in`.nextInt()
            }catch (throw1 : Throwable){
                GsonAdapter.logParseError(TAG, "Int", "$token-> try double", `in`.path + " " + throw1.localizedMessage)
                try {
                    // Double-to-int conversion truncates toward zero and clamps to the Int range,
                    // so 2.9 gives 2 and 1e12 gives Int.MAX_VALUE.
                    `in`.nextDouble().toInt()
                }catch (throw2: Throwable){
                    GsonAdapter.logParseError(TAG, "Int", "$token-> try default", `in`.path + " " + throw2.localizedMessage)
                    `in`.skipValue()
                    defaultVal
                }
            }

            JsonToken.NULL -> {

                GsonAdapter.logParseError(TAG, "Int", token.toString(), `in`.path)
                `in`.nextNull()
                result = defaultVal
            }

            JsonToken.BOOLEAN -> {
                GsonAdapter.logParseError(TAG, "Int", token.toString(), `in`.path)
                result = if (`in`.nextBoolean()) 1 else 0
            }

            JsonToken.STRING -> {
                val str = `in`.nextString()
                result = try {
                    // Numeric text is parsed as a double first, so "3.7" gives 3 and "1e2" gives
                    // 100.
                    str.toDouble().toInt()
                } catch (e: Exception) {
                    GsonAdapter.logParseError(TAG, "Int", "$token-> try boolean", `in`.path)
                    try {
                        // toBoolean is true only for "true" in any letter case, so that text gives
                        // 1 and any other non-numeric string gives 0.
                        if (str.toBoolean()) 1 else 0
                    } catch (e1: Exception) {
                        GsonAdapter.logParseError(TAG, "Int", "$token-> failed to try", `in`.path)
                        defaultVal
                    }
                }
            }

            else -> {
                `in`.skipValue()
                GsonAdapter.logParseError(TAG, "Int", token.toString(), `in`.path)
                result = defaultVal
            }
        }
        return result
    }

    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.value(defaultVal)
        } else {
            out.value(value)
        }
    }

    companion object {
        private const val TAG = "IntAdapter -> "
    }
}
