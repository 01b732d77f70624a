/*
 * Callbacks a player fires when buffering starts and ends, when playback starts and stops, on
 * progress and after each data write. Every call passes the player that raised it.
 */
package com.didi.speechsynthesizer.player;

/**
 * 这个类是播放的回调接口
 * 
 */
public interface PlaybackCallback {
	void onBufferEnd(BasePlayer player);

	// 播放开始
	void onPlayStart(BasePlayer player);

	void onPlayProgress(BasePlayer player, int ms);

	// 数据写入完成
	void onDataWritten(BasePlayer player, byte[] data, int ret);

	// 播放结束
	void onPlayStop(BasePlayer player);

	void onBufferStart(BasePlayer player);
}
