/*
 * Adapts a string lambda to chengjidvczma, calling it afresh whenever chengjimxylmexph runs.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.mas.sdk.quality.report.chengjikxyijr.chengjidvczma

class KeyProvider(private val provider: () -> String) : chengjidvczma {
    override fun chengjimxylmexph(): String = provider()
}
