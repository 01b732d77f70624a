/*
 * Carries the Array<String?> type to Gson for toggle array parsing.
 */
package com.didi.sdk.foundation.core.toggle

import com.google.gson.reflect.TypeToken

internal class StringArrayTypeToken : TypeToken<Array<String?>?>()
