/*
 * Gives Gson a concrete type token for a string map with nullable values.
 */
package com.didi.sdk.foundation.core.toggle

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String?>>()
