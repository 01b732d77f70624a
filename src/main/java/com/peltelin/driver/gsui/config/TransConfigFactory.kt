package com.peltelin.driver.gsui.config

import netservice.NetRequestConfigImpl.NetReqTransConfigImpl

/**
 * Net SDK trans配置工厂
 */
internal val TransConfigFactory: () -> NetReqTransConfigImpl = {
    NetReqTransConfigImpl()
}
