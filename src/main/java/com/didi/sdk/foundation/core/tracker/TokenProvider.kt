/*
 * Adapts a string lambda to chengjibpndky; each chengjimxylmexph call re-invokes it.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.mas.sdk.quality.report.chengjikxyijr.chengjibpndky

class TokenProvider(private val provider: () -> String): chengjibpndky {
    override fun chengjimxylmexph(): String = provider()
}
