package com.peltelin.driver.gsui.config

import netservice.NetRequestControllerImpl.ToggleStateHandler

/**
 * Net SDK reqParamsInterceptConfig配置工厂
 */
internal val ReqParamsInterceptConfigFactory: () -> ToggleStateHandler = {
    ToggleStateHandler()
}
