/*
 * Initializes ToggleManager with the given context and a fresh ToggleCallback instance.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import com.didi.sdk.foundation.core.toggle.api.ToggleManager

/**
 * Toggle 服务初始化配置。
 */
object ToggleServiceConfig {

    fun initToggleConfig(context: Context) {
        ToggleManager.getInstance().init(context, ToggleCallback())
    }
}
