/*
 * Forwards verbose, debug, info, warn and error calls to a logger from LoggerFactory, and does all
 * the work on TaskRunner instead of the caller's thread. Every overload wraps the same two steps
 * in a task: get a logger with performGetLogger, then call the matching level method with msg and,
 * if given, throwable. The only state is fileName, which is always passed as the second lookup
 * argument. Overloads without a tag use fileName as the tag as well.
 */
package com.didi.sdk.foundation.core.logger

import com.didi.sdk.foundation.core.logger.api.Logger
import com.didi.sdk.logging.LoggerFactory
import com.didi.sdk.tools.utils.executor.TaskRunner

/**
 * 访问日志SDK的Logger。日志SDK的logger在打印时才获取。
 */
internal class SlaveLogger(private val fileName: String) : Logger.LogPrinter {


    //当调用API并没有指定tag时使用该tag为中转logger
    private val defaultLogTag = fileName

    /**
     * verbose
     */
    override fun verbose(msg: String) {
        // The caller only hands the task to TaskRunner, so the logger lookup and the printing both
        // run later inside the task.
        // With no tag, defaultLogTag (equal to fileName) is the tag, so
        // SlaveLogger("net").verbose(m) looks up getLogger("net", "net").
        TaskRunner.execute(Runnable(SlaveVerboseMsg(this, msg)))
    }

    override fun verbose(msg: String, throwable: Throwable) {
        // msg and throwable go to the level method unchanged.
        TaskRunner.execute(Runnable(SlaveVerboseThrowable(this, msg, throwable)))
    }

    override fun verbose(tag: String?, msg: String) {
        // An explicit tag replaces only the first lookup argument, so
        // SlaveLogger("net").verbose("auth", m) looks up getLogger("auth", "net").
        TaskRunner.execute(Runnable(SlaveTagVerboseMsg(this, tag ?: defaultLogTag, msg)))
    }

    override fun verbose(tag: String?, msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveTagVerboseThrowable(this, tag ?: defaultLogTag, msg, throwable)))
    }

    /**
     * debug
     */
    override fun debug(msg: String) {
        TaskRunner.execute(Runnable(SlaveDebugMsg(this, msg)))
    }

    override fun debug(msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveDebugThrowable(this, msg, throwable)))
    }

    override fun debug(tag: String?, msg: String) {
        TaskRunner.execute(Runnable(SlaveTagDebugMsg(this, tag ?: defaultLogTag, msg)))
    }

    override fun debug(tag: String?, msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveTagDebugThrowable(this, tag ?: defaultLogTag, msg, throwable)))
    }

    /**
     * info
     */
    override fun info(msg: String) {
        TaskRunner.execute(Runnable(SlaveInfoMsg(this, msg)))
    }

    override fun info(msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveInfoThrowable(this, msg, throwable)))
    }

    override fun info(tag: String?, msg: String) {
        // A logger is fetched again on every call, because this class keeps no cached
        // instance.
        TaskRunner.execute(Runnable(SlaveTagInfoMsg(this, tag ?: defaultLogTag, msg)))
    }

    override fun info(tag: String?, msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveTagInfoThrowable(this, tag ?: defaultLogTag, msg, throwable)))
    }

    /**
     * warn
     */
    override fun warn(msg: String) {
        TaskRunner.execute(Runnable(SlaveWarnMsg(this, msg)))
    }

    override fun warn(msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveWarnThrowable(this, msg, throwable)))
    }

    override fun warn(tag: String?, msg: String) {
        TaskRunner.execute(Runnable(SlaveTagWarnMsg(this, tag ?: defaultLogTag, msg)))
    }

    override fun warn(tag: String?, msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveTagWarnThrowable(this, tag ?: defaultLogTag, msg, throwable)))
    }

    /**
     * error
     */
    override fun error(msg: String) {
        TaskRunner.execute(Runnable(SlaveErrorMsg(this, msg)))
    }

    override fun error(msg: String, throwable: Throwable) {
        TaskRunner.execute(Runnable(SlaveErrorThrowable(this, msg, throwable)))
    }

    override fun error(tag: String?, msg: String) {
        TaskRunner.execute(Runnable(SlaveTagErrorMsg(this, tag ?: defaultLogTag, msg)))
    }

    override fun error(tag: String?, msg: String, throwable: Throwable) {
        // This overload combines the tag lookup with the two-argument error call, the same
        // pattern every level follows.
        TaskRunner.execute(Runnable(SlaveTagErrorThrowable(this, tag ?: defaultLogTag, msg, throwable)))
    }

    /**
     * 获取LogSDK的logger对象
     */
    private fun performGetLogger(tag: String?) = LoggerFactory.getLogger(tag ?: defaultLogTag, fileName)

    internal fun printerFor(tag: String) = performGetLogger(tag)

    internal fun defaultTag() = defaultLogTag

}
