/*
 * The TtsApi service behind TtsApiProxy. speak and queue hand a scene (text, raw resource id,
 * bytes, file or a list of them) to TtsHelper's priority queue, with the business value as the
 * priority, and return the task id; stop cancels a task by that id. The engine's task events go to
 * every listener added with addListener, each kept in a GlobalListenerWrapper. setStreamType picks
 * the audio stream the engine and the clip player play on.
 */
package com.didi.sdk.foundation.core.tts

import android.content.Context
import com.didi.sdk.foundation.core.tts.api.TtsApi
import com.didi.sdk.foundation.core.tts.engine.TtsPlayer
import com.didi.sdk.foundation.core.tts.queue.Priority

class TTServiceProviderImpl : TtsApi {
    private var context: Context? = null
    private val globalListeners = GlobalListenersFactory()

    /**
     * Passes the engine's task events to one listener added with addListener.
     */
    class GlobalListenerWrapper(private val listener: TtsApi.Callback) : TtsTaskLifecycleCallback {
        override fun onData(id: Int, data: ByteArray?, length: Int) = listener.onData(id, data, length)
        override fun onDone(id: Int) = listener.onDone(id)
        override fun onPause(id: Int) = listener.onPause(id)
        override fun onProgress(id: Int) = listener.onProgress(id)
        override fun onStart(id: Int) = listener.onStart(id)
        override fun onStop(id: Int) = listener.onStop(id)
    }

    private val taskCallback = object : TtsTaskLifecycleCallback {
        override fun onData(id: Int, data: ByteArray?, length: Int) = globalListeners.values.forEach { it.onData(id, data, length) }
        override fun onDone(id: Int) = globalListeners.values.forEach { it.onDone(id) }
        override fun onPause(id: Int) = globalListeners.values.forEach { it.onPause(id) }
        override fun onProgress(id: Int) = globalListeners.values.forEach { it.onProgress(id) }
        override fun onStart(id: Int) = globalListeners.values.forEach { it.onStart(id) }
        override fun onStop(id: Int) = globalListeners.values.forEach { it.onStop(id) }
    }

    /**
     * Tells the caller's Events of one task: playing began, the task ended, or it failed.
     */
    private class EventsForwarder(private val events: TtsApi.Events) : PlayStateListener {
        @Volatile
        var taskId = -1

        override fun onStateChanged(playing: Boolean) {
            if (playing) {
                events.onSpeakBegin(taskId)
            }
        }

        override fun onSuccess(taskId: Int) = events.onSpeakEnd(taskId)

        override fun onError(taskId: Int) = events.onSpeakError(taskId)
    }

    override fun init(ctx: Context?, errListener: TtsApi.ErrorListener) {
        val appContext = ctx?.applicationContext ?: return
        context = appContext
        TtsHelper.init(appContext, TtsLogForwarder(errListener))
        TtsHelper.registerTaskCallback(taskCallback)
    }

    override fun speak(scene: Any, business: Int, listener: TtsApi.Events?, tag: String, traceId: String): Int {
        val ctx = context ?: return -1
        val forwarder = listener?.let { EventsForwarder(it) }
        val priority = Priority.values().firstOrNull { it != Priority.INVALID && it.value == business } ?: Priority.PUSH_MSG
        val taskId = TtsHelper.play(ctx, scene, priority, forwarder, tag, null, traceId)
        forwarder?.taskId = taskId
        return taskId
    }

    override fun queue(scene: Any, business: Int, listener: TtsApi.Events?, tag: String, traceId: String): Int =
        speak(scene, business, listener, tag, traceId)

    override fun stop(scene: Any): Int {
        if (scene is Int) {
            TtsHelper.cancel(scene)
            return scene
        }
        return -1
    }

    override fun stop(scene: Any, business: Int): Int = stop(scene)

    override fun stop(scene: Any, listener: TtsApi.Events): Int = stop(scene)

    override fun stop(scene: Any, business: Int, listener: TtsApi.Events): Int = stop(scene)

    override fun stop(scene: Any, business: Int, listener: TtsApi.Events, tag: String, traceId: String): Int = stop(scene)

    override fun stopAll() {
        TtsHelper.cancelAll()
    }

    override fun shutdown() {
        TtsHelper.cancelAll()
        TtsHelper.release()
    }

    override fun setStreamType(streamType: Int) {
        TtsPlayer.streamType = streamType
    }

    override fun addListener(cb: TtsApi.Callback) {
        globalListeners[cb] = GlobalListenerWrapper(cb)
    }

    override fun removeListener(cb: TtsApi.Callback) {
        globalListeners.remove(cb)
    }
}
