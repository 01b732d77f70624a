/*
 * Exposes the HTTP DNS part of the request config to Carrot through its DnsInput interface,
 * reading each value from the config on every call.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didiglobal.carrot.dns.DnsInput

/**
 * Dns adapter
 */
internal class DnsInputAdapter(
        private val adapter: CarrotParamAdapter,
        private val dnsInput: NetRequestConfig.NetReqHttpDnsConfig
) : DnsInput {

    override fun getUid(): String {
        return adapter.initCallback.bizInfo.userId ?: ""
    }

    override fun openHttpDns(): Boolean {
        return dnsInput.isEnable()
    }

    override fun getBlackHosts(): MutableList<String> {
        return dnsInput.blackUrlHosts.toMutableList()
    }

    override fun getUrl(): String {
        return dnsInput.apiUrl
    }

    override fun getPreHosts(): MutableList<String> {
        return dnsInput.preLoadHttpDnsUrlHosts.toMutableList()
    }
}
