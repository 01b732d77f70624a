/*
 * The Logger service that LoggerFacade finds through ServiceRegistry. Log calls go to the "main"
 * SlaveLogger; the other log files ("loc", "map", "net", "passport", "push", "web") are reached
 * through getPrinter(name). Each slave is created on first use.
 */
package com.didi.sdk.foundation.core.logger

import android.content.Context
import com.didi.sdk.foundation.core.logger.api.Logger
import com.didichuxing.foundation.provider.annotations.ServiceProvider

@ServiceProvider(Logger::class)
class LogServiceProviderImpl : Logger {

    /**
     * Built on first use by any log call or printer getter. Every level and tag overload below
     * goes to this one printer.
     */
    private val defLogger by lazy(LogServiceProviderImplDefLogger)

    /**
     * Keys are matched exactly. Each slave is built by its lazy on the first getPrinter(tag) for
     * it and reused after that, and Kotlin's default synchronized lazy builds it at most once even
     * under concurrent first calls.
     */
    private val slaves: Map<String, Lazy<SlaveLogger>> = mapOf(
        "loc" to lazy(LogServiceProviderImplLocLogger),
        "map" to lazy(LogServiceProviderImplMapLogger),
        "net" to lazy(LogServiceProviderImplNetLogger),
        "passport" to lazy(LogServiceProviderImplPassportLogger),
        "push" to lazy(LogServiceProviderImplPushLogger),
        "web" to lazy(LogServiceProviderImplWebLogger)
    )

    private var appContext: Context? = null
    private var config: Logger.LogConfig? = null

    /**
     * Only stores both values. No logger is built here, because the lazies create theirs on first
     * use.
     */
    override fun init(appContext: Context?, config: Logger.LogConfig?) {
        this.appContext = appContext
        this.config = config
    }

    /**
     * The tag overloads pass a nullable tag unchanged to the default printer.
     */
    override fun verbose(msg: String) = defLogger.verbose(msg)
    override fun verbose(msg: String, throwable: Throwable) = defLogger.verbose(msg, throwable)
    override fun verbose(tag: String?, msg: String) = defLogger.verbose(tag, msg)
    override fun verbose(tag: String?, msg: String, throwable: Throwable) = defLogger.verbose(tag, msg, throwable)

    override fun debug(msg: String) = defLogger.debug(msg)
    override fun debug(msg: String, throwable: Throwable) = defLogger.debug(msg, throwable)
    override fun debug(tag: String?, msg: String) = defLogger.debug(tag, msg)
    override fun debug(tag: String?, msg: String, throwable: Throwable) = defLogger.debug(tag, msg, throwable)

    override fun info(msg: String) = defLogger.info(msg)
    override fun info(msg: String, throwable: Throwable) = defLogger.info(msg, throwable)
    override fun info(tag: String?, msg: String) = defLogger.info(tag, msg)
    override fun info(tag: String?, msg: String, throwable: Throwable) = defLogger.info(tag, msg, throwable)

    override fun warn(msg: String) = defLogger.warn(msg)
    override fun warn(msg: String, throwable: Throwable) = defLogger.warn(msg, throwable)
    override fun warn(tag: String?, msg: String) = defLogger.warn(tag, msg)
    override fun warn(tag: String?, msg: String, throwable: Throwable) = defLogger.warn(tag, msg, throwable)

    override fun error(msg: String) = defLogger.error(msg)
    override fun error(msg: String, throwable: Throwable) = defLogger.error(msg, throwable)
    override fun error(tag: String?, msg: String) = defLogger.error(tag, msg)
    override fun error(tag: String?, msg: String, throwable: Throwable) = defLogger.error(tag, msg, throwable)

    /**
     * The same object as every level-specific getter below, so all levels share one printer and
     * none of them returns a named slave.
     */
    override fun getPrinter(): Logger.LogPrinter = defLogger

    /**
     * The printer of the named log file, or null when there is no such file.
     */
    override fun getPrinter(tag: String): Logger.LogPrinter? = slaves[tag]?.value

    override fun getVerbosePrinter(): Logger.LogPrinter = defLogger

    override fun getDebugPrinter(): Logger.LogPrinter = defLogger

    override fun getInfoPrinter(): Logger.LogPrinter = defLogger

    override fun getWarnPrinter(): Logger.LogPrinter = defLogger

    override fun getErrorPrinter(): Logger.LogPrinter = defLogger
}
