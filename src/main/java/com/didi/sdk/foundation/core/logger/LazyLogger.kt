package com.didi.sdk.foundation.core.logger

import com.didi.sdk.logging.util.Supplier

/**
 * Adapts a Kotlin function to the logging library's supplier interface.
 */
class LazyLogger(private val provider: () -> Any?) : Supplier {
    override fun get(): Any? = provider()
}
