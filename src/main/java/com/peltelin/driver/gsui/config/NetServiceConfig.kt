/*
 * Starts the network service with the app's settings: requests go to the API host setting
 * (UrlHelper.getApiHost, through NetRequestConfigImpl), carry the app's common params, and log and
 * track through the app's logger and tracker.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetBizInfoProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetEventTracker
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetToggle
import com.peltelin.driver.sdk.DriverApplication
import netservice.NetBizInfoProviderImpl
import netservice.NetEventTrackerImpl
import netservice.NetLoggerImpl
import netservice.NetRequestConfigImpl
import netservice.NetRequestControllerImpl

object NetServiceConfig : NetRequestServiceInitConfig {

    private lateinit var context: Context

    fun initNetConfig(context: Context) {
        this.context = context.applicationContext
        NetApiProvider.getInstance().init(this)
    }

    override val isDebuggable: Boolean
        get() = DriverApplication.getInstance().isDebuggable()

    override val appKey: String
        get() = context.packageName

    override val appContext: Context
        get() = context

    override val bizInfo: NetBizInfoProvider by lazy { NetBizInfoProviderImpl() }

    override val netReqConfig: NetRequestConfig by lazy { NetRequestConfigImpl() }

    override val netReqController: NetRequestController? by lazy { NetRequestControllerImpl() }

    override val logger: NetLogger by lazy { NetLoggerImpl() }

    override val eventTracker: NetEventTracker by lazy { NetEventTrackerImpl() }

    /** The app gives the network service no toggles of its own. */
    override fun getToggle(name: String, defaultAllow: Boolean): NetToggle? = null
}
