/*
 * Speaks a task's text through TtsPlayer, using the task's hashCode as the segment id so that
 * play, cancel and result routing all refer to one playback. executeTask starts playback and
 * returns that id at once, or -1 when there is no text or the player declines. The outcome arrives
 * later through ExecuteResultListener, which calls the companion helpers; failure and cancel both
 * run cleanup.
 */
package com.didi.sdk.foundation.core.tts.task

import android.content.Context
import com.didi.sdk.foundation.core.tts.PlayStateListener
import com.didi.sdk.foundation.core.tts.TtsHelper
import com.didi.sdk.foundation.core.tts.engine.TtsPlayer
import com.didi.sdk.foundation.core.tts.queue.Priority
import com.didi.sdk.foundation.core.tts.queue.Result2
import kotlin.jvm.JvmOverloads

class TextPlayTask @JvmOverloads constructor(c: Context?, priority: Priority?, data: CommonPlayTask.PlayData?, listener: PlayStateListener?, eventId: String? = "", businessType: String? = "", extInfo: String? = "") : CommonPlayTask(c, priority, data, listener, eventId, businessType, extInfo) {
    override fun cancel() {
        cancelled = true
        // This is the id executeTask handed to TtsPlayer.play, so it targets that playback.
        val taskId: Int = hashCode()
        TtsHelper.log("" + taskId + " ~ " + data?.text)
        try {
            TtsPlayer.cancel(taskId)
            cleanup()
        } catch (e: Exception) {
            // failures while stopping playback are ignored
        }
        // Reached even if stopping throws, though cleanup is then skipped.
        super.cancel()
    }

    override fun isInnerAsyncCall(): Boolean {
        return true
    }

    override protected fun executeTask(listener: Result2.Holder<Int>): Int {
        return if (data != null && data!!.text != null) {
            val segmentId: Int
            segmentId = if (TtsPlayer.play(data!!.text, hashCode(), ExecuteResultListener(this@TextPlayTask, data!!.text, listener))) {
                hashCode()
            } else {
                -1
            }
            segmentId
        } else -1
    }

    private fun voiceFail() {
        cleanup()
    }

    private fun voiceSuccess() {
    }

    companion object {
        fun invokeVoiceFail(task: TextPlayTask) {
            task.voiceFail()
        }

        fun invokeVoiceSuccess(task: TextPlayTask?) {
            task!!.voiceSuccess()
        }
    }
}
