/*
 * Exposes a Long-returning lambda through chengjirhnagtmcv; chengjimxylmexph calls it on every
 * request and never caches the value.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.mas.sdk.quality.report.chengjikxyijr.chengjirhnagtmcv

class TimestampProvider(private val provider: () -> Long) : chengjirhnagtmcv {
    override fun chengjimxylmexph(): Long = provider()
}
