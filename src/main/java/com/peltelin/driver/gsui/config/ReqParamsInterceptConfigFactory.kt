package com.peltelin.driver.gsui.config

import netservice.NetRequestControllerImpl.ToggleStateHandler

/**
 * Net SDK reqParamsInterceptConfig配置工厂
 */
private val ReqParamsInterceptConfigFactory: () -> ToggleStateHandler = {
    ToggleStateHandler()
}
