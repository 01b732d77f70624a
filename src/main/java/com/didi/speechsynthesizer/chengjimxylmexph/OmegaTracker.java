/*
 * Sends telemetry events to the Omega SDK, but only while the Apollo toggle
 * "Android_tts_omega_share_toggle" allows it. The toggle is read again on every call, so a change
 * takes effect on the next event.
 */
package com.didi.speechsynthesizer.chengjimxylmexph;

import com.didi.speechsynthesizer.data.OmegaEventInfo;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

/**
 * 这个类是跟omega的通信类 主要是扔omega事使用
 * 
 */
public class OmegaTracker {
	
	// 这个方法是扔事件的方法，这个方法是主动扔事件的方法
	public static void track(OmegaEventInfo info) {
		// The toggle is checked before the null check, and a null info is dropped without logging.
		if (!isEnabled()) {
			return;
		}
		if (info == null) {
			return;
		}
		// A prebuilt Event from info is preferred. If toEvent() returns null, the id, category and
		// params are sent separately instead.
		Event event = info.toEvent();
		if (event != null) {
			OmegaSDK.trackEvent(event);
		} else {
			OmegaSDK.trackEvent(info.getEventId(), info.getCategory(), info.getParams());
		}
		SpeechLogger.logD("omega", "------ omegaEvent =  " + info.toString());
		
	}

	private static boolean isEnabled() {
		return Apollo.getToggle("Android_tts_omega_share_toggle").allow();
	}

	public static void track(String eventId) {
		if (!isEnabled())
			return;
		OmegaSDK.trackEvent(eventId);
		SpeechLogger.logD("omega", "------ eventId =  " + eventId);
	}
}
