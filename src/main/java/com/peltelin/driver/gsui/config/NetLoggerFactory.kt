package com.peltelin.driver.gsui.config

import netservice.NetLoggerImpl

/**
 * Net SDK logger配置工厂
 */
internal val NetLoggerFactory: () -> NetLoggerImpl = {
    NetLoggerImpl()
}
