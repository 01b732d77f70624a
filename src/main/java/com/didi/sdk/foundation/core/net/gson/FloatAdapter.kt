/*
 * Reads a Float from any JSON token, converting booleans and numeric strings. It substitutes
 * defaultVal for null, non-numeric strings, arrays and objects, and write emits defaultVal when
 * the value is null.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatAdapter(private val defaultVal: Float): TypeAdapter<Float>() {

    companion object{
        private const val TAG = "FloatAdapter -> "
    }

    override fun read(reader: JsonReader): Float? {
        val type = reader.peek()
        var ret: Float? = null
        when (type) {
            JsonToken.NUMBER  -> {
                // This branch has no fallback, so an exception from nextDouble reaches the caller.
                // Values beyond the Float range, such as 1e40, become Infinity.
                ret = reader.nextDouble().toFloat()

            }
            JsonToken.NULL -> {
                GsonAdapter.logParseError(TAG, "Float", "$type", reader.path)
                reader.nextNull()
                ret = defaultVal
            }
            JsonToken.BOOLEAN -> {
                GsonAdapter.logParseError(TAG, "Float", "$type", reader.path)
                ret = if (reader.nextBoolean()) 1f else 0f
            }

            JsonToken.STRING -> {
                ret = kotlin.runCatching{
                    // The string "2.5" yields 2.5f. A non-numeric string, already consumed by
                    // nextString, yields defaultVal.
                    reader.nextString().toDouble().toFloat()
                }.getOrNull()
                ret ?: kotlin.run{
                    GsonAdapter.logParseError(TAG, "Float", "$type", reader.path)
                    ret = defaultVal
                }
            }
            else -> {
                GsonAdapter.logParseError(TAG, "Float", "$type", reader.path)
                // skipValue discards an entire array or object, so the reader stays aligned on the
                // next token.
                reader.skipValue()
                ret = defaultVal
            }
        }
        return ret
    }

    override fun write(out: JsonWriter, value: Float?) {
        if (value == null){
            out.value(defaultVal)
        }else{
            out.value(value)
        }
    }



}
