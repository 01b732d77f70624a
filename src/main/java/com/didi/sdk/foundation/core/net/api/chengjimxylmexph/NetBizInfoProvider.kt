/*
 * Supplies the current city, user id, foreground state, online environment and app version to the
 * network layer.
 */
package com.didi.sdk.foundation.core.net.api.chengjimxylmexph

/**
 * 网络请求库用户信息提供抽象
 */
interface NetBizInfoProvider {
    val cityId: Int
    val userId: String?
    val isAppRunningOnForeground: Boolean
    val isOnline: Boolean
    val appVersion: String?
}
