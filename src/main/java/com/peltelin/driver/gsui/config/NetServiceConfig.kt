/*
 * Starts the network service with the app's settings: requests go to the API host setting
 * (UrlHelper.getApiHost, through NetRequestConfigImpl), carry the app's common params, log and
 * track through the app's logger and tracker, and read the app's toggles.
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
import com.didi.sdk.foundation.core.toggle.api.ToggleManager
import com.peltelin.driver.sdk.DriverApplication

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

    override val bizInfo: NetBizInfoProvider by lazy(BizInfoProviderFactory)

    override val netReqConfig: NetRequestConfig by lazy(ReqConfigFactory)

    override val netReqController: NetRequestController? by lazy(ReqControllerFactory)

    override val logger: NetLogger by lazy(NetLoggerFactory)

    override val eventTracker: NetEventTracker by lazy(EventTrackerFactory)

    /** The network service's toggles are the app's (ToggleManager); one it lacks allows as asked. */
    override fun getToggle(name: String, defaultAllow: Boolean): NetToggle? {
        val toggle = ToggleManager.getInstance().getToggle(name) ?: return null
        return object : NetToggle {
            override val isAllow = if (ToggleManager.getInstance().hasToggle(name)) toggle.isEnabled else defaultAllow
            override fun <T> getParam(key: String, defaultValue: T): T = toggle.getValue(key, defaultValue)
            override val name = name
        }
    }
}
