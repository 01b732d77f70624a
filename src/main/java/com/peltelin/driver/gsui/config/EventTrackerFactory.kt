package com.peltelin.driver.gsui.config

import netservice.NetEventTrackerImpl

/**
 * Net SDK eventTracker配置工厂
 */
internal val EventTrackerFactory: () -> NetEventTrackerImpl = {
    NetEventTrackerImpl()
}
