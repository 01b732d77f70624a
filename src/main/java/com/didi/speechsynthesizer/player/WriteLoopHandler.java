/*
 * Feeds a TrackWriter's AudioTrack from its packet source on a looper thread, acting only on
 * message 2 while the writer is not paused. Each pass first retries bytes left over from a short
 * write. It then handles the stopped and end-of-source states, waits when no packet is ready, and
 * otherwise writes the next packet. writeData stores whatever the track did not accept in
 * writer.remaining and calls scheduleNext to keep the loop going. Marker and start calls on the
 * track are made under writer.lock.
 */
package com.didi.speechsynthesizer.player;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioPacket;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * 写播放的Loop的Myhandler
 * 
 * 
 */
class WriteLoopHandler extends Handler {
	final TrackWriter.Loop loop;


	WriteLoopHandler(TrackWriter.Loop loop, Looper looper) {
		super(looper);
		this.loop = loop;
	}

	@Override
	@SuppressLint("NewApi")
	public void handleMessage(Message msg) {
		if (msg.what == 2 && !loop.writer.paused) {// 写bytes
			// 对上次写的byte做处理
			if (loop.writer.remaining != null) {
				// Leftover bytes are retried before any new packet is pulled, so the audio stays
				// in order.
				writeData(loop.writer.remaining.clone());
				// 流已经停止，写入一段空数据
			} else if (loop.writer.stopped && loop.writer.track != null) {
				SpeechLogger.logV("write empty: " + loop.writer.blockSize);

				try {
					// After a stop, one silent block is written and all pending messages are
					// removed, which ends this loop. Write errors are ignored.
					loop.writer.track.write(new byte[loop.writer.blockSize], 0, loop.writer.blockSize);
				} catch (Exception e) {
				}
				removeCallbacksAndMessages(null);
				// 没有新的数据了 并且成功走完了写byte的过程
			} else if (loop.writer.source.isEnd()) {
				SpeechLogger.logD("no more data, will stop");
				loop.writer.stopped = true;

				try {
					// 如果到了结尾，但是播的数量为0，就启动播放
					if (loop.writer.totalWritten == 0) {
						startPlayback();
					} else {
						synchronized (loop.writer.lock) {
							if (loop.writer.track != null)
								loop.writer.track.setNotificationMarkerPosition(loop.writer.totalWritten / 2);
						}
					}
				} catch (Exception e) {
				}


				// 暂时还没有新的数据包
			} else if (!loop.writer.source.hasNext()) {
				try {
					// The sleep blocks the looper thread before the loop is rescheduled.
					Thread.sleep(20); // 只是等待一下，避免cpu空转
				} catch (InterruptedException e) {
					SpeechLogger.logD("cancel wait package");
				}
				loop.writer.scheduleNext();
			} else if (!loop.writer.paused) {
				try {
					// 确定数据有效的
					loop.writer.ensureData();
					AudioPacket packet = loop.writer.source.next();
					loop.writer.totalWritten += packet.data.length;
					loop.writer.lastPosition = packet.position;
					writeData(packet.data);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Writes buff to the track and keeps any part the track did not take in writer.remaining.
	 */
	private void writeData(byte[] buff) {
		// While paused, the whole buffer is stored and scheduleNext is not called, so the loop
		// stalls until another message is posted.
		if (loop.writer.paused) {
			loop.writer.remaining = buff;
			SpeechLogger.logE("track paused");
			return;
		}

		try {
			int ret = loop.writer.track.write(buff, 0, buff.length);
			int playPosition = loop.writer.track.getPlaybackHeadPosition();
			SpeechLogger.logD("audioTrackManager--==" + buff.length + "the write data==" + ret + "==play==" + playPosition);

			// 通知播放的信息
			loop.writer.callback.onDataWritten(loop.writer, buff, ret);
			// 数据没有全部写入
			if (ret < buff.length) {
				if (ret < 0) {
					SpeechLogger.logW("track.write ret < 0(" + ret);
					ret = 0;
				}
				// 保存没写入的剩余数据
				loop.writer.remaining = new byte[buff.length - ret];
				// 将没播放完的元素，塞到数组里面
				System.arraycopy(buff, ret, loop.writer.remaining, 0, buff.length - ret);
				SpeechLogger.logE("not write all, remain: " + loop.writer.remaining.length);
			} else {
				loop.writer.remaining = null;
			}
			SpeechLogger.logD("onNewDataArrive-----==" + buff.length);
			// The next pass is scheduled after both full and partial writes. An exception skips
			// it, and the loop stops.
			loop.writer.scheduleNext();// 准备下一次的播放调动
		} catch (Exception e) {
		}
	}

	private void startPlayback() {
		synchronized (loop.writer.lock) {
			if (loop.writer.track != null) {
				loop.writer.track.play();
				loop.writer.track.setNotificationMarkerPosition(1);
				// 写入一段空数据
				loop.writer.track.write(new byte[loop.writer.blockSize], 0, loop.writer.blockSize);
			}
		}
	}
}
