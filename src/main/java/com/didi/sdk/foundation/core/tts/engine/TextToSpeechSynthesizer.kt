/*
 * Wraps one SpeechSynthesizer engine that the constructor creates and configures with volume,
 * speed, two asset model files and the music audio stream. init() must then start the engine
 * before any playback. play routes each text to domain or plain synthesis and retries once when
 * the engine reports busy. mCurrentTaskId, set on every play, is what cancel compares against, and
 * release frees the engine.
 */
package com.didi.sdk.foundation.core.tts.engine

import android.content.Context
import android.media.AudioManager
import com.didi.sdk.foundation.core.tts.R
import com.didi.sdk.foundation.core.tts.TtsHelper
import com.didi.sdk.foundation.core.tts.TtsTaskLifecycleCallback
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.config.SpeechConstants
import com.didi.speechsynthesizer.publicutility.Utils

/**
 * tts 播报：播放、取消、释放等
 */
internal class TextToSpeechSynthesizer(context: Context) {
    val mContext: Context = context
    private val mSpeechSynthesizer: SpeechSynthesizer
    /**
     * Read from resources on first dispatch; any text containing this string takes the domain
     * synthesis path.
     */
    private val mDomainKeyWords: String by lazy { mContext.getString(R.string.tts_domain_key_words) }
    private var mTaskCallback: TtsTaskLifecycleCallback? = null
    /**
     * Stays -1 until the first play call, so a positive id cannot be cancelled before that.
     */
    private var mCurrentTaskId: Int = -1

    companion object {
        //错误码：已经被调用过一次了，正在播报中 在这种情况下会重试一次
        private const val ERR_ENGINE_IS_BUSY_NOW = 2003
    }

    init {
        // This listener has task id -1 and no callbacks; every dispatch passes its own listener
        // with the real task id.
        mSpeechSynthesizer = SpeechSynthesizer.newInstance(1,
                mContext, TtsSpeechListener(-1, null, null))
        mSpeechSynthesizer.setParam("vol", "115")
        mSpeechSynthesizer.setParam("spd", "108")
        mSpeechSynthesizer.setParam("/tts/speech_chn_didi", Utils.AssetsFileToString(mContext, SpeechConstants.TTS_SPEECH_MODLE))
        mSpeechSynthesizer.setParam("/tts/text_hts_didi.dat", Utils.AssetsFileToString(mContext, SpeechConstants.TTS_TEXT_MODLE))
        mSpeechSynthesizer.setParam("param_stream_type", AudioManager.STREAM_MUSIC)
    }

    fun init() {
        // 初始化引擎
        val ret: Int = mSpeechSynthesizer.initEngine()
        TtsHelper.log("TTS引擎初始化: $ret")
    }


    /**
     * 设置播报的音频流
     */
    fun setStreamType(streamType: Int) {
        mSpeechSynthesizer.setParam("param_stream_type", streamType)
    }

    /**
     * 设置播报任务生命周期监听
     *
     * @param callback 任务生命周期回调
     */
    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?) {
        mTaskCallback = callback
    }



    /**
     *
     * tts播报任务
     * @param words  tts播报内容
     * @param taskId 任务id
     * @param listener tts之间的监听回调
     * @return 正常处理播放任务返回true
     */
    fun play(
        words: String, taskId: Int,
        listener: TtsPlayer.Listener? = null
    ): Boolean {
        return performPlay(words, taskId, listener, true)
    }

    private fun performPlay(
            words: String, taskId: Int,
            listener: TtsPlayer.Listener?, needRetry: Boolean = false
    ): Boolean {
        var result = false
        // Recorded before dispatching, so the id is kept even when the dispatch fails.
        mCurrentTaskId = taskId

        val ret: Int = dispatchSpeech(words,taskId, listener)
        if (ret == 0) {
            result = true
        } else if (ret == ERR_ENGINE_IS_BUSY_NOW) {
            // The retry passes needRetry false, so busy is retried at most once: cancel the
            // running speech, then dispatch again.
            if (needRetry) {
                TtsHelper.log("TTS引擎繁忙 -> 重试: $taskId, code = $ret")
                mSpeechSynthesizer.cancel()
                result = performPlay(words, taskId, listener, false)
            } else {
                TtsHelper.log("TTS引擎播报失败: $taskId, code = $ret")
                // Failure is reported to the listener as a finished segment, so it sees the task
                // end either way.
                listener?.apply {
                    this.onNewSegmentComplete(taskId)
                }

            }
        } else {
            TtsHelper.log("TTS引擎播报异常: $taskId, code = $ret")
            listener?.apply {
                this.onNewSegmentComplete(taskId)
            }

        }

        // True only when a dispatch returned 0, first try or retry.
        return result
    }



    // 包含特定关键词时走特定领域合成，否则直接合成播放
    private fun dispatchSpeech(s: String,i: Int,listener: TtsPlayer.Listener?): Int {
        if (s.contains(mDomainKeyWords)) {
            TtsHelper.log("TTS特定播报任务执行: $i ~ $s")
            // Each call builds a new listener that captures the current mTaskCallback, so a later
            // setTaskLifecycleListener does not reach tasks already dispatched.
            return mSpeechSynthesizer.synthesizeDomainVoice(s, null,
                    TtsSpeechListener(i, listener, mTaskCallback))
        }

        TtsHelper.log("TTS播报任务执行: $i ~ $s")
        return mSpeechSynthesizer.synthesizeAndSpeak(s, true,
                TtsSpeechListener(i, listener, mTaskCallback))
    }

    /**
     * 取消tts播报任务
     */
    fun cancel(id:Int): Int? {
        // With current 5: id 5 gives 5, id 3 gives null, id 0 gives null, and id -1 gives -1
        // whatever the current id is.
        val taskId = mCurrentTaskId.let { cur ->
            when {
                cur > 0 && id > 0 && cur == id -> id
                id < 0 -> id
                else -> null
            }
        }
        taskId?.also {
            TtsHelper.log("取消tts播报任务：$it")
            // onDone runs before the engine is cancelled, and mCurrentTaskId is left unchanged.
            mTaskCallback?.onDone(it)
            mSpeechSynthesizer.cancel()
        }
        return taskId
    }

    /**
     * 释放资源
     */
    @Synchronized fun release() {
        mSpeechSynthesizer.releaseSynthesizer()
    }

}
