package com.peltelin.driver.gsui.config

/**
 * app名称获取
 */
private val AppNameProvider: () -> String = {
    "示例应用"
}
