/*
 * Static helpers that return device and model details as strings. One returns the OS version with
 * "Android " in front. The other returns the configuration that the embedded synthesizer engine
 * reports for the model files at the configured speech path.
 */
package com.didi.speechsynthesizer.chengjimxylmexph;

import android.content.Context;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didichuxing.security.safecollector.IntentPackageHelper;

public final class DeviceInfo {
	

	/**
	 * 获取安卓的系统版本号
	 */
	public static String getAndroidVersion(Context context) {
		return "Android " + IntentPackageHelper.getOsVersion(context);
	}
	


	/**
	 * 返回语音模型文件的配置信息
	 */
	public static String getSpeechModelConfig() {
		return EmbeddedSynthesizerEngine.getModelConfig(SpeechConstants.TTS_SPEECH_PATH);
	}

}
