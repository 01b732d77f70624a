/*
 * Drives SpeechPlayer playback on a looper thread with two messages. Message 0 polls the packet
 * source and fires the buffering callbacks; then it either posts 2, finishes at the end of the
 * source, or sleeps 20 ms and posts 0 again. Message 2 takes the next packet, records its length
 * and plays it, or falls back to 0 when nothing is queued. All state is read from and written to
 * fields of the shared player.
 */
package com.didi.speechsynthesizer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioPacket;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * 播放循环的Handler，处理播放数据的相关事件
 * 
 * 
 */
class PlayLoopHandler extends Handler {
	final SpeechPlayer.PlayLoop loop;

	/**
	 * 构建一个播放loop的Handler
	 */
	PlayLoopHandler(SpeechPlayer.PlayLoop loop, Looper looper) {
		super(looper);
		this.loop = loop;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:// 检查是否有可播放的数据
			// 当有数据达到
			if (loop.player.source.hasNext()) {
				// If data is present but the player is paused or its data has ended, nothing is
				// posted, so the loop idles until another message arrives.
				if (loop.player.dataEnded == false && loop.player.paused == false) {
					// 如果播放到 上一个字等待下一个字的到来
					if (loop.player.waiting) {
						// Resetting waiting right away makes onBufferEnd fire once per gap,
						// pairing with the single onBufferStart below.
						loop.player.callback.onBufferEnd(loop.player);
						loop.player.waiting = false;
					}
					loop.player.sendMessage(2);
				}
			} else if (loop.player.source.isEnd()) { 
				// 这个是已经到了最后一个的时候，然后就算了
				SpeechLogger.logD("no more data");

				// 有且没有加载新数据，并且需要在结束的时候释放
				if (!loop.player.loading && loop.player.finishOnEnd) {
					// When the source is finished and nothing is loading, playback ends only if
					// finishOnEnd is set; otherwise no message is reposted.
					loop.player.finish(true, true);
				}
			} else {
				try {
					// The sleep blocks this handler's looper thread, which limits polling to about
					// 50 passes a second.
					Thread.sleep(20);
				} catch (InterruptedException e) {
					SpeechLogger.logD("cancel wait package");
				}

				// 数据加载 但是没有有效的数据包
				if (loop.player.loading && !loop.player.waiting) {
					// This fires only while loading and not already waiting, so repeated polls
					// during one gap raise onBufferStart once.
					loop.player.waiting = true;
					loop.player.callback.onBufferStart(loop.player);
				}

				SpeechLogger.logV("wait for new data...");
				loop.player.sendMessage(0);
			}
			break;

		case 2:// 播放下一个数据包
			// 是不是暂停
			if (loop.player.paused == false) {
				// 再判断是否有下一个数据包
				if (loop.player.source.hasNext()) {
					AudioPacket packet = loop.player.source.next();
					// lastLength keeps the absolute value of the packet's position, so a negative
					// position such as -320 is stored as 320.
					loop.player.lastLength = Math.abs(packet.position);

					// 当前需要播放的byte
					byte[] currentAudioByte = packet.data;
						// 数据是否已全部入队
						if (loop.player.source.isEnd()) {
							SpeechLogger.logD("all data enqueued");

							// An empty last packet ends playback here, and the length check below
							// then skips playing it. A non-empty last packet is still played.
							if (currentAudioByte.length == 0) {
								loop.player.finish(false, true);
							}
						}
						if (currentAudioByte.length > 0) {
							// aue为3时走单独的播放方法
							if (loop.player.config.getParams().get("aue").equals("3")) {
								SpeechPlayer.playRawBytes(loop.player, currentAudioByte);
							} else {
								loop.player.playBytes(currentAudioByte);
							}

							SpeechLogger.logD("player playing");
						}
				} else {// 这个是刚过来没有得数据的时候
					// After a packet is played this handler posts nothing itself; only this
					// empty-source branch reposts message 0.
					loop.player.sendMessage(0);
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
