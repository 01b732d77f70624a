/*
 * Wraps a string lambda as a chengjiuwrfsse, invoking it each time chengjimxylmexph is called.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.mas.sdk.quality.report.chengjikxyijr.chengjiuwrfsse

class SessionIdProvider(private val provider: () -> String): chengjiuwrfsse {
    override fun chengjimxylmexph(): String = provider()
}
