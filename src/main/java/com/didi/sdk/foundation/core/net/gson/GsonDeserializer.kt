/*
 * Decodes a JSON response body into the type the caller's callback asks for, with the Gson that
 * GsonAdapter builds from the configured lenient type adapters.
 */
package com.didi.sdk.foundation.core.net.gson

import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

internal class GsonDeserializer<T>(private val type: Type) {

    fun deserialize(input: InputStream): T? {
        return InputStreamReader(input, Charsets.UTF_8).use { reader ->
            GsonAdapter.getGson().fromJson<T>(reader, type)
        }
    }
}
