/*
 * Supplies the Gson to use: GsonAdapter.mGson when set, otherwise GsonAdapter.defaultGson.
 */
package com.didi.sdk.foundation.core.net.gson

import com.google.gson.Gson

internal object GsonProvider : () -> Gson {

    override fun invoke(): Gson {
        return GsonAdapter.mGson ?: GsonAdapter.defaultGson
    }
}
