/*
 * Whenever speech finishes, fails or is interrupted, the presenter's fragment gets
 * onAppForeground, so every end of a TTS play is handled the same way.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.didi.sdk.foundation.core.tts.api.TtsApi

/**
 * 播报完成（成功、失败）回调
 */
class TtsPlayStateListener(private val presenter: ScanGetOnPresenter) : TtsApi.Events {
    override fun onSpeakEnd(p0: Int) {
        presenter.getFragment().onAppForeground()
    }

    override fun onSpeakError(p0: Int) {
        presenter.getFragment().onAppForeground()
    }

    override fun onSpeakCancel(p0: Int) {
        presenter.getFragment().onAppForeground()
    }

    /**
     * Nothing needs to happen when playback starts, because only its end is handled.
     */
    override fun onSpeakBegin(p0: Int) {
    }

}
