package com.peltelin.driver.gsui.config

import netservice.NetRequestConfigImpl

/**
 * Net SDK reqConfig配置工厂
 */
internal val ReqConfigFactory: () -> NetRequestConfigImpl = {
    NetRequestConfigImpl()
}
