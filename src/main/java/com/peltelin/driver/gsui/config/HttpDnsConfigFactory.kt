package com.peltelin.driver.gsui.config

import netservice.NetRequestConfigImpl.NetReqHttpDnsConfigImpl

/**
 * Net SDK httpDNS配置工厂
 */
internal val HttpDnsConfigFactory: () -> NetReqHttpDnsConfigImpl = {
    NetReqHttpDnsConfigImpl()
}
