package com.peltelin.driver.gsui.config

import netservice.NetBizInfoProviderImpl

/**
 * Net SDK bizInfoProvider配置工厂
 */
internal val BizInfoProviderFactory: () -> NetBizInfoProviderImpl = {
    NetBizInfoProviderImpl()
}
