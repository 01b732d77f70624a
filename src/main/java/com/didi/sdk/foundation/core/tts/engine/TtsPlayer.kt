/*
 * Singleton that builds one synthesizer on the first play and routes play, cancel, release and
 * lifecycle-callback changes to it. init must run before play, because the engine is built from
 * the lateinit context.
 */
package com.didi.sdk.foundation.core.tts.engine

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import com.didi.sdk.foundation.core.tts.TtsTaskLifecycleCallback

object TtsPlayer {

    @SuppressLint("StaticFieldLeak")
    private lateinit var mContext: Context
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mListener: TtsTaskLifecycleCallback? = null

    /**
     * The audio stream that speech and played clips go to; an engine built later by play gets it
     * too.
     */
    @JvmStatic
    var streamType: Int = AudioManager.STREAM_MUSIC
        set(value) {
            field = value
            mSpeechEngine?.setStreamType(value)
        }

    interface Listener {
        fun onTTSPlayerError(id: Int)
        fun onSegmentError(id: Int)
        fun onNewSegmentComplete(id: Int)
        /** The engine began speaking the segment. */
        fun onSegmentStart(id: Int) {}
    }

    @Synchronized
    fun init(context: Context) {
        mContext = context.applicationContext
    }

    fun play(text: String, taskId: Int, listener: Listener): Boolean {
        if (mSpeechEngine == null) {
            mSpeechEngine = TextToSpeechSynthesizer(mContext)
            mSpeechEngine?.init()
            mSpeechEngine?.setTaskLifecycleListener(mListener)
            mSpeechEngine?.setStreamType(streamType)
        }
        return mSpeechEngine?.play(text, taskId, listener) ?: false
    }

    /**
     * Exceptions from the engine are swallowed, and the result is then null; it is also null when
     * no engine exists yet.
     */
    fun cancel(taskId: Int) = kotlin.runCatching {
        mSpeechEngine?.cancel(taskId)
    }.getOrNull()

    fun release() = kotlin.runCatching {
        mSpeechEngine?.release()
    }.getOrNull()

    /**
     * The callback is stored so that an engine created later by play also receives it.
     */
    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        mListener = callback
        mSpeechEngine?.setTaskLifecycleListener(callback)
    }

}
