/*
 * Stand-in for Codec of the maker's tools library (com.didi.sdk.tools.utils), which is not in the
 * repo: encodes the keys and values of the encrypted KV stores reversibly (UTF-8 bytes as URL-safe
 * Base64) and decodes them back.
 */
package com.didi.sdk.tools.utils

import android.util.Base64

object Codec {

    private const val FLAGS = Base64.NO_WRAP or Base64.URL_SAFE

    @JvmStatic
    fun encodeKey(content: String?): String? = encode(content)

    @JvmStatic
    fun encodeValue(content: String?): String? = encode(content)

    @JvmStatic
    fun decode(content: String?): String? =
        content?.let { String(Base64.decode(it, FLAGS), Charsets.UTF_8) }

    private fun encode(content: String?): String? =
        content?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), FLAGS) }
}
