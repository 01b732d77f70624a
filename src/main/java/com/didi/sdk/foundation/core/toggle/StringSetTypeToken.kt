/*
 * Gives Gson a concrete type token for a set of nullable strings.
 */
package com.didi.sdk.foundation.core.toggle

import com.google.gson.reflect.TypeToken

class StringSetTypeToken : TypeToken<Set<String?>>()
