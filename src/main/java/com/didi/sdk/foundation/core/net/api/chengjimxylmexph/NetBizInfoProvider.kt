/*
 * Supplies the current city, user id and foreground state to the network layer.
 */
package com.didi.sdk.foundation.core.net.api.chengjimxylmexph

/**
 * 网络请求库用户信息提供抽象
 */
interface NetBizInfoProvider {
    fun getCityId(): Int
    fun getUserId():String?
    fun isAppRunningOnForeground(): Boolean
}
