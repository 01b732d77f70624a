package com.peltelin.driver.gsui.config

import netservice.NetRequestConfigImpl.NetRespDataTypeAdapterImpl

/**
 * Net SDK dataTypeAdapter配置工厂
 */
internal val RespDataTypeAdapterFactory: () -> NetRespDataTypeAdapterImpl = {
    NetRespDataTypeAdapterImpl()
}
