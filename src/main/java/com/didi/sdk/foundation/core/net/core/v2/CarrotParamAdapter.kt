/*
 * Hands the service's init config to Carrot as a CarrotParam, which NetCoreV2 passes to
 * Carrot.init. Each getter builds a new adapter or provider from the current config on every call.
 */
package com.didi.sdk.foundation.core.net.core.v2

import android.content.Context
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didiglobal.carrot.CarrotParam
import com.didiglobal.carrot.dns.DnsInput
import com.didiglobal.rabbit.bridge.CityIdGetter
import com.didiglobal.rabbit.bridge.TransHook

/**
 * Carrot parameter adapter
 */
internal class CarrotParamAdapter(val initCallback: NetRequestServiceInitConfig) : CarrotParam() {

    override fun getDnsInput(): DnsInput {
        // Passes itself so the DNS adapter can read the business URL from initCallback.
        return DnsInputAdapter(this, initCallback.netReqConfig.httpDnsConfig)
    }

    override fun getAppContext(): Context {
        return initCallback.appContext
    }

    override fun getTransHook(): TransHook {
        return TransUrlFilter(initCallback.netReqConfig.netReqTransConfig)
    }

    override fun cityIdGetter(): CityIdGetter {
        return RequestIdProvider(this)
    }
}
