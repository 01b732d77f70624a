/*
 * The app's settings for the toggle service: the app's package as its key, the app's common
 * params on each toggle request, the driver and location from ToggleUserInfo, and events through
 * ToggleEventTracker.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.toggle.api.ToggleService
import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.util.CommonParams

internal class ToggleCallback : ToggleService.ToggleConfigBase(), ToggleServiceProvider.ToggleConfig {

    override fun getSource(): String = DriverApplication.getContext().packageName

    override fun getGroup(): String = DriverApplication.getContext().packageName

    override fun getAppKey(): String = DriverApplication.getContext().packageName

    override fun getEventTracker(): ToggleServiceProvider.ToggleServiceEventTracker = ToggleEventTracker()

    override fun getReqCommonParams(): Map<String, String> = CommonParams.getAppInfo().mapValues { it.value.toString() }

    override fun getUserInfoProvider(): ToggleServiceProvider.ToggleServiceUserInfoProvider = ToggleUserInfo()
}
