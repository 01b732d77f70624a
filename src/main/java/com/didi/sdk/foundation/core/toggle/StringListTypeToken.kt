/*
 * Gives Gson a concrete type token for a list of nullable strings.
 */
package com.didi.sdk.foundation.core.toggle

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String?>>()
