package com.peltelin.driver.gsui.config

import android.content.res.Resources
import com.peltelin.driver.sdk.DriverApplication

/**
 * Net SDK Resources获取。
 */
private val ResourcesProvider: () -> Resources = {
    DriverApplication.getInstance().resources
}
