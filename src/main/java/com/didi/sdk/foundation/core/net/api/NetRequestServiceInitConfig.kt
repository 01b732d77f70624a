/*
 * Gathers what the network request service needs at start-up: app key and context, debug flag, user info,
 * request settings, logger, event tracker and named toggles.
 */
package com.didi.sdk.foundation.core.net.api

import android.content.Context
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetBizInfoProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetEventTracker
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetToggle

interface NetRequestServiceInitConfig {
    val isDebuggable: Boolean
    val appKey: String
    val appContext: Context
    val bizInfo: NetBizInfoProvider
    val netReqConfig: NetRequestConfig
    /**
     * Nullable, so callers must cope with having no controller and therefore no interception
     * hooks.
     */
    val netReqController: NetRequestController?
    val logger: NetLogger
    val eventTracker: NetEventTracker
    /**
     * The result is nullable, so callers need a fallback; defaultAllow is handed to the
     * implementer rather than applied here.
     */
    fun getToggle(name: String, defaultAllow: Boolean): NetToggle?
}
