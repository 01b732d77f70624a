/*
 * Reads a string resource through the synthesizer's context on every call; the value is never
 * cached.
 */
package com.didi.sdk.foundation.core.tts.engine

import com.didi.sdk.foundation.core.tts.R

internal class DomainKeyWordsProvider constructor(private val synthesizer: TextToSpeechSynthesizer) : () -> String {

    // 获取领域词
    override fun invoke() = synthesizer.mContext.resources.getString(R.string.tts_domain_send_some_passenger)

}
