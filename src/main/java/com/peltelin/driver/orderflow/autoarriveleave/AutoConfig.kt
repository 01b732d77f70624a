/*
 * Holds the tuning values for automatic arrival and departure: poll interval, location accuracy
 * limit, trigger radius and point count, plus broadcast action names. accuracy and maxComputeCount
 * are read once from the ordriver_AutoArriveAndLeave toggle when the object loads and fall back to
 * defaults otherwise. AutoToggleListener is registered with the toggle API at that time.
 * autoRadius is instead read from the current order on every access.
 */
package com.peltelin.driver.orderflow.autoarriveleave

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.toggle.api.ToggleManager
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache

/**
 * 车到出发地、接到目的地 自动任务配置文档.
 */
object AutoConfig {

    /**
     * 到出发地轮询时间，默认3秒
     */
    const val POLL_INTERVAL = 3000L

    /**
     * 水平精度，默认200m
     */
    var accuracy = DEFAULT_HORIZONTAL_ACCURACY
        private set

    private const val DEFAULT_HORIZONTAL_ACCURACY = 200

    /**
     * 触发到达的距离，默认30
     */
    var autoRadius: Int = DEFAULT_RADIUS
        get() = OrderCache.getInstance().getStatusInfo()?.autoStationRadius
                ?: DEFAULT_RADIUS
        /**
         * The getter never reads the stored field: each read returns the cached order detail's
         * autoStationRadius, or 30 when the detail or that value is null.
         */
        private set

    private const val DEFAULT_RADIUS = 30

    /**
     * 位置计算的最大取点数，默认2个
     */
    var maxComputeCount: Int = DEFAULT_MAX_COMPUTE_COUNT
        private set

    private const val DEFAULT_MAX_COMPUTE_COUNT = 2

    // broadcast
    const val ACTION_AUTO_AL_POLLING = "driver.intent.action.auto.polling"

    // broadcast
    const val ACTION_AUTO_AL_CALLBACK = "driver.intent.action.auto.callback"
    const val KEY_AUTO_RESULT = "key_auto_result"

    private const val AUTO_CONFIG_TOGGLE = "ordriver_AutoArriveAndLeave"

    /**
     * Runs on the first access to a non-const member; const values are inlined and do not trigger
     * it.
     */
    init {
        // 开关加载
        initData()
        ToggleManager.getInstance().addListener(AutoToggleListener)
        LoggerFacade.getInstance().info("Object AutoConfig init!")
    }

    /**
     * 初始化自动配置类
     */
    internal fun initData() {
        // takeIf turns a toggle whose isEnabled() is false into null, which sends it to the
        // default branch.
        val toggle = ToggleManager.getInstance().getToggle(AUTO_CONFIG_TOGGLE).takeIf {
            it.isEnabled()
        }
        toggle?.let {
            // If the toggle lacks a key, the default is used instead, for example 200 for
            // accuracy.
            accuracy = it.getInt("location_horizontal_accuracy_for_android", DEFAULT_HORIZONTAL_ACCURACY)
            maxComputeCount = it.getInt("max_count", DEFAULT_MAX_COMPUTE_COUNT)
        } ?: let {
            accuracy = DEFAULT_HORIZONTAL_ACCURACY
            maxComputeCount = DEFAULT_MAX_COMPUTE_COUNT
        }
    }
}
