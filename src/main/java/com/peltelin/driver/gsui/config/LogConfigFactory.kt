package com.peltelin.driver.gsui.config

import netservice.NetRequestConfigImpl.NetReqLogConfigImpl

/**
 * Net SDK log配置工厂
 */
internal val LogConfigFactory: () -> NetReqLogConfigImpl = {
    NetReqLogConfigImpl()
}
