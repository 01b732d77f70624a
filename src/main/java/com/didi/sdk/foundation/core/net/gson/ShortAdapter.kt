/*
 * Reads a Short from any JSON token, converting numbers, booleans and numeric strings and falling
 * back to defaultVal, so read never returns null. Each branch consumes exactly one value, which
 * leaves the reader on the next token. Unusual input is logged through GsonAdapter.logParseError along
 * with the reader path, and write emits defaultVal when the value is null.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ShortAdapter(private val defaultVal: Short): TypeAdapter<Short>() {

    companion object{
        private const val TAG = "ShortAdapter -> "
    }

    override fun read(reader: JsonReader): Short? {
        val type = reader.peek()
        var ret: Short? = null
        when (type) {
            JsonToken.NUMBER  -> {
                ret = kotlin.runCatching {
                    // toShort keeps only the low 16 bits, so 70000 becomes 4464. A fractional
                    // number such as 3.7 makes nextInt fail, and the code then tries nextDouble.
                    reader.nextInt().toShort()
                }.getOrNull()

                ret ?: kotlin.run{
                    GsonAdapter.logParseError(TAG, "Short", "$type-> try double", reader.path)
                    ret = kotlin.runCatching {
                        // The fraction is dropped, so 3.7 becomes 3. If this also fails, skipValue
                        // consumes the number before defaultVal is used.
                        reader.nextDouble().toInt().toShort()
                    }.getOrNull()
                    ret ?: kotlin.run{
                        GsonAdapter.logParseError(TAG, "Short", "$type-> try default", reader.path)
                        reader.skipValue()
                        ret = defaultVal
                    }
                }

            }
            JsonToken.NULL -> {
                GsonAdapter.logParseError(TAG, "Short", "$type", reader.path)
                reader.nextNull()
                ret = defaultVal
            }
            JsonToken.BOOLEAN -> {
                GsonAdapter.logParseError(TAG, "Short", "$type", reader.path)
                ret = if (reader.nextBoolean()) 1.toShort() else 0.toShort()
            }

            JsonToken.STRING -> {
                ret = kotlin.runCatching{
                    // The string "12.9" becomes 12. nextString has already consumed the token, so
                    // no skip is needed when the conversion fails.
                    reader.nextString().toDouble().toInt().toShort()
                }.getOrNull()
                ret ?: kotlin.run{
                    GsonAdapter.logParseError(TAG, "Short", "$type", reader.path)
                    ret = defaultVal
                }
            }
            else -> {
                GsonAdapter.logParseError(TAG, "Short", "$type", reader.path)
                // Arrays and objects are skipped whole.
                reader.skipValue()
                ret = defaultVal
            }
        }
        return ret
    }

    override fun write(out: JsonWriter, value: Short?) {
        if (value == null){
            out?.value(defaultVal)
        }else{
            out?.value(value)
        }
    }


}
