package com.peltelin.driver.gsui.config

import netservice.NetRequestControllerImpl

/**
 * Net SDK reqController配置工厂
 */
internal val ReqControllerFactory: () -> NetRequestControllerImpl = {
    NetRequestControllerImpl()
}
