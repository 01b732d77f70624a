/*
 * Supplies the log service's settings: debuggability taken from the application as the enable
 * flag, the current driver id as user id, an upload host, and limits on file size, cache size and
 * retention.
 */
package com.peltelin.driver.gsui.config

import android.util.Log
import com.didi.sdk.foundation.core.logger.api.Logger
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.sdk.DriverApplication
import java.io.File

/**
 * 日志服务初始化配置实现类。
 */
class LogServiceInitConfigImpl : Logger.LogConfig {

    override fun getName(): String {
        return "main"
    }

    override fun getFilePrefix(): String? {
        return null
    }

    override fun isEnabled(): Boolean {
        return DriverApplication.getInstance().isDebuggable()
    }

    override fun getLogDir(): File? {
        return null
    }

    override fun getCacheDir(): File? {
        return null
    }

    fun getServerHost(): String {
        return "https://catchdata.example/"
    }

    override fun getUserId(): String? {
        return ImConfig.getInstance().getDriverId()
    }

    /**
     * Each log file is capped at 5 MB, that is 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    override fun getMaxFileSize(): Long {
        return 5L * 1024 * 1024
    }

    /**
     * The whole log cache is capped at 1000 MB, that is 1,048,576,000 bytes.
     */
    override fun getMaxTotalSize(): Long {
        return 1000L * 1024 * 1024
    }

    /**
     * Logs are kept for 14 days, one file a day.
     */
    override fun getMaxFileCount(): Int {
        return 14
    }

    override fun formatStackTrace(throwable: Throwable): String {
        return Log.getStackTraceString(throwable)
    }
}
