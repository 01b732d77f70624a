package com.didi.sdk.foundation.core.tts

import android.content.Context
import com.didi.sdk.foundation.core.tts.engine.TtsPlayer
import com.didi.sdk.foundation.core.tts.queue.Priority
import com.didi.sdk.foundation.core.tts.queue.TaskScheduler
import com.didi.sdk.foundation.core.tts.task.BatchPlayTask
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask.PlayData
import com.didi.sdk.foundation.core.tts.task.FilePlayTask
import com.didi.sdk.foundation.core.tts.task.PlayTask
import com.didi.sdk.foundation.core.tts.task.RawPlayTask
import com.didi.sdk.foundation.core.tts.task.TextPlayTask
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Static facade over the TTS engine with a private constructor, so it is never instantiated and
 * every call goes through the companion functions below.
 */
class TtsHelper private constructor() {

    companion object {
        /**
         * 默认配置 Logger 输出的回调
         */
        private lateinit var _logPrint: (msg: String, throwable: Throwable?) -> Unit

        /**
         * Must run before any log call, because _logPrint is lateinit and reading it earlier
         * throws UninitializedPropertyAccessException; it also hands the context to TtsPlayer.
         */
        @JvmStatic
        fun init(context: Context, logPrint: (msg: String, throwable: Throwable?) -> Unit) {
            TtsPlayer.init(context)
            _logPrint = logPrint
        }

        /**
         * 通过配置的回调输出日志
         */
        @JvmStatic
        fun log(msg: String, throwable: Throwable? = null) {
            // Forwards straight to the callback that init stored, so calling log before init fails
            // instead of dropping the message.
            _logPrint(msg, throwable)
        }

        /**
         * Converts one list element into PlayData for a batch: Int, String, ByteArray and File are
         * wrapped, an existing PlayData passes through unchanged, and anything else, including
         * null or a nested list, yields null so the caller drops it.
         */
        private fun createPayDataBySpecificType(data: Any?): PlayData? =
            when (data) {
                is Int -> PlayData(data)
                is String -> PlayData(data)
                is ByteArray -> PlayData(data)
                is File -> PlayData(data)
                is PlayData -> data
                else -> null
            }

        /**
         * 支持单个播放、批量播放
         */
        @JvmStatic
        @JvmOverloads
        fun play(
            context: Context,
            data: Any?,
            priority: Priority? = Priority.PUSH_MSG,
            listener: PlayStateListener? = null,
            eventId: String? = null,
            businessType: String? = null,
            extInfo: String? = null
        ): Int {
            // An explicit null priority is treated like the default, so play(ctx, "hi", null) and
            // play(ctx, "hi") both schedule at PUSH_MSG.
            val taskPriority = priority ?: Priority.PUSH_MSG
            var task: CommonPlayTask? = null
            // The runtime type of data picks the task class; a null or unmatched type leaves task
            // null, so nothing is scheduled and NO_TASK_ID comes back.
            when (data) {
                is Int -> {
                    task = RawPlayTask(context, taskPriority, PlayData(data), listener, eventId, businessType, extInfo)
                }
                is String -> {
                    task = TextPlayTask(context, taskPriority, PlayData(data), listener, eventId, businessType, extInfo)
                }
                is ByteArray -> {
                    task = PlayTask(context, taskPriority, PlayData(data), listener, eventId, businessType, extInfo)
                }
                is File -> {
                    task = FilePlayTask(context, taskPriority, PlayData(data), listener, eventId, businessType, extInfo)
                }
                is List<*>, is ArrayList<*>, is LinkedList<*>, is CopyOnWriteArrayList<*> -> {
                    val playData = arrayListOf<PlayData>()
                    (data as List<*>).forEach { o ->
                        createPayDataBySpecificType(o)?.let {
                            playData.add(it)
                        }
                    }

                    // If every element was rejected, no BatchPlayTask is built and the call
                    // returns NO_TASK_ID.
                    if (playData.isNotEmpty()) {
                        task = BatchPlayTask(context, taskPriority, PlayData(playData), listener, eventId, businessType, extInfo)
                    }
                }
                is Array<*> -> {
                    // Arrays are copied to a List and re-dispatched; the original priority, even
                    // if null, is passed on and resolved again in the recursive call.
                    return play(context, data.toList(), priority, listener, eventId, businessType, extInfo)
                }
            }

            // On success the caller gets the id produced by scheduleTask, which is the value to
            // pass to cancel later.
            return task?.let { scheduleTask(it) } ?: NO_TASK_ID
        }

        /**
         * Queues the task with the shared TaskScheduler first, then reports the task's hashCode as
         * its id.
         */
        private fun scheduleTask(ttsTask: CommonPlayTask): Int {
            TaskScheduler.getInstance().submit(ttsTask)
            return ttsTask.hashCode()
        }

        /**
         * 停止指定的 Task 播放
         */
        @JvmStatic
        fun cancel(id: Int) {
            TaskScheduler.getInstance().cancel(id)
        }

        /**
         * 停止所有的 Task 播放
         */
        @JvmStatic
        fun cancelAll() {
            TaskScheduler.getInstance().cancelAll()
        }

        /**
         * Returns whatever TtsPlayer.release returns, typed Unit? here.
         */
        @JvmStatic
        fun release(): Unit? = TtsPlayer.release()

        @JvmStatic
        fun registerTaskCallback(callback: TtsTaskLifecycleCallback?) {
            // The callback is registered on TtsPlayer, not on TaskScheduler, and may be null.
            TtsPlayer.setTaskLifecycleListener(callback)
        }

        /**
         * 主动触发语音播报
         */
        @JvmStatic
        @JvmOverloads
        fun playManual(
            context: Context,
            data: Any?,
            listener: PlayStateListener? = null
        ): Int =
            play(context, data, Priority.MANUAL, listener)

        /**
         * 语音播报导航 Trip 内的语音
         */
        @JvmStatic
        @JvmOverloads
        fun playNavi(
            context: Context,
            data: Any?,
            listener: PlayStateListener? = null,
            eventId: String? = null
        ): Int =
            play(context, data, Priority.NAVI, listener, eventId, "2")

        /**
         * 订单语音播报
         */
        @JvmStatic
        @JvmOverloads
        fun playOrder(
            context: Context,
            data: Any?,
            listener: PlayStateListener? = null
        ): Int =
            play(context, data, Priority.ORDER, listener)

        /**
         * Same as play with businessType fixed to "1"; the caller must pass a priority, and null
         * falls back to PUSH_MSG inside play.
         */
        @JvmStatic
        @JvmOverloads
        fun playFromTrip(
            context: Context,
            data: Any?,
            priority: Priority?,
            listener: PlayStateListener? = null,
            eventId: String? = null,
            extInfo: String? = null
        ): Int =
            play(context, data, priority, listener, eventId, "1", extInfo)

        /**
         * Same as play with businessType fixed to "3", otherwise identical to playFromTrip.
         */
        @JvmStatic
        @JvmOverloads
        fun playFromDMC(
            context: Context,
            data: Any?,
            priority: Priority?,
            listener: PlayStateListener? = null,
            eventId: String? = null,
            extInfo: String? = null
        ): Int =
            play(context, data, priority, listener, eventId, "3", extInfo)

        /**
         * Sentinel id returned whenever no task was created, either for an unsupported type or for
         * a batch that is empty after filtering.
         */
        private const val NO_TASK_ID = -1
    }
}
