package com.peltelin.driver.gsui.config

import netservice.NetRequestControllerImpl.NetReqInterceptorConfigImpl

/**
 * Net SDK reqInterceptorConfig配置工厂
 */
internal val ReqInterceptorConfigFactory: () -> NetReqInterceptorConfigImpl = {
    NetReqInterceptorConfigImpl()
}
