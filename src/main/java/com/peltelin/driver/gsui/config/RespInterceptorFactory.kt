package com.peltelin.driver.gsui.config

import netservice.NetRequestConfigImpl.NetRespInterceptorImpl

/**
 * Net SDK respInterceptor配置工厂
 */
internal val RespInterceptorFactory: () -> NetRespInterceptorImpl = {
    NetRespInterceptorImpl()
}
