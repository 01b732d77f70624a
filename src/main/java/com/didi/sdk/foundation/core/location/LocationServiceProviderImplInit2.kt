/*
 * Returns the application context of the wrapped context each time it is invoked.
 */
package com.didi.sdk.foundation.core.location

import android.content.Context

internal class LocationServiceProviderImplInit2(private val context: Context) : Function0<Context> {
    override fun invoke(): Context {
        return context.applicationContext
    }
}
