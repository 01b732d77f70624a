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
        return dnsInput.apiUrl
    }

    override fun openHttpDns(): Boolean {
        return dnsInput.openHttpDns
    }

    override fun getBlackHosts(): MutableList<String> {
        return dnsInput.blackUrlHosts
    }

    override fun getUrl(): String {
        // Falls back to an empty string when bizInfo has no URL, because the interface returns a
        // non-null String.
        return adapter.initCallback.bizInfo.url ?: ""
    }

    override fun getPreHosts(): MutableList<String> {
        return dnsInput.preLoadHttpDnsUrlHosts
    }
}
