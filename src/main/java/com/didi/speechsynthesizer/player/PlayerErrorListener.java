/*
 * On a MediaPlayer error, logs the error code and releases the owning SpeechPlayer. Returning
 * false tells MediaPlayer that the error was not handled, so its completion listener is also
 * called.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * 播放器错误回调
 * 
 * 
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final SpeechPlayer player;

	PlayerErrorListener(SpeechPlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		SpeechLogger.logE("mediaPaly  is error==" + what);
		player.release();
		return false;
	}

}
