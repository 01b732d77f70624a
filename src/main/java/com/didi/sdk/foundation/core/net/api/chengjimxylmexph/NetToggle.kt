/*
 * A named experiment toggle that reports whether it is allowed, gives typed parameters with
 * caller-supplied defaults, and carries a test key and a log rate.
 */
package com.didi.sdk.foundation.core.net.api.chengjimxylmexph

interface NetToggle {
    /**
     * 当前toggle是否允许
     */
    val isAllow: Boolean

    /***
     * 获取toggle内的实验参数
     */
    fun <T> getParam(key: String, defaultValue: T): T

    /**
     * 获取当前toggle内容的 Name
     */
    val name: String
    /**
     *获取test key（实验组、模拟/gray环境）
     * @return test key
     */
    val testKey: String? get() = ""
    val logRate: Int get() = 0
}
