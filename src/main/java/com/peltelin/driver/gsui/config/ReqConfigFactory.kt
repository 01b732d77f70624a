package com.peltelin.driver.gsui.config

import netservice.NetRequestConfigImpl

/**
 * Net SDK reqConfig配置工厂
 */
private val ReqConfigFactory: () -> NetRequestConfigImpl = {
    NetRequestConfigImpl()
}
