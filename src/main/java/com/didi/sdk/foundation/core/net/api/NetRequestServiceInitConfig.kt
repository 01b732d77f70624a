/*
 * Gathers what the network request service needs at start-up: app context, debug flag, user info,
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
    fun isDebuggable(): Boolean
    fun getAppContext(): Context
    fun getBizInfo(): NetBizInfoProvider
    fun getNetReqConfig(): NetRequestConfig
    /**
     * Nullable, so callers must cope with having no controller and therefore no interception
     * hooks.
     */
    fun getNetReqController(): NetRequestController?
    fun getLogger(): NetLogger
    fun getEventTracker(): NetEventTracker
    /**
     * The result is nullable, so callers need a fallback; defaultAllow is handed to the
     * implementer rather than applied here.
     */
    fun getToggle(name: String, defaultAllow: Boolean): NetToggle?
}
