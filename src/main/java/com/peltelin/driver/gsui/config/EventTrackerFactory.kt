package com.peltelin.driver.gsui.config

import netservice.NetEventTrackerImpl

/**
 * Net SDK eventTracker配置工厂
 */
private val EventTrackerFactory: () -> NetEventTrackerImpl = {
    NetEventTrackerImpl()
}
