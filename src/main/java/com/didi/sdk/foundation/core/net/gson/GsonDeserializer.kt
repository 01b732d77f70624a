/*
 * Decodes a JSON response body into the type the caller's callback asks for.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

internal class GsonDeserializer<T>(private val type: Type) {

    fun deserialize(input: InputStream): T? {
        return InputStreamReader(input, Charsets.UTF_8).use { reader ->
            Gson().fromJson<T>(reader, type)
        }
    }
}
