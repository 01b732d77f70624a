/*
 * Wraps one streaming AudioTrack, created once for the given stream type and fixed at 16 kHz mono
 * 16-bit PCM. play, stop and pause act only on an initialized track, so a track that failed to
 * initialize is skipped without error. write pushes a whole array and returns the bytes accepted,
 * or 0. Position events from the track go through TrackListenerProxy to whatever positionListener
 * is set.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * 基于AudioTrack的播放器控制类，支持播放、停止、暂停和写数据，可调的是streamType
 *
 */
public class AudioTrackPlayer implements PlayerControl {

    //声音采样率
    private final int sampleRate = 16000;
    //声道
    private final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;

    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private int bufferSize;
    /**
     * The preferred buffer size in bytes; init raises it to the platform minimum when that is
     * larger.
     */
    private final int fixedBufferSize = 6240;

    private AudioTrack track;

    public AudioTrackPlayer(int streamType) {
        init(streamType);
    }

    private void init(int streamType) {

        Log.d("AudioTrackManager", "   streamType : " + streamType);

        // If getMinBufferSize returns a negative error code, the comparison below keeps 6240.
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        int minBufferSize = bufferSize;
        SpeechLogger.logD("min buffer size = " + minBufferSize);

        bufferSize = fixedBufferSize;
        if (bufferSize < minBufferSize) {
            bufferSize = minBufferSize;
        }

        SpeechLogger.logV("buffer size = " + bufferSize);

        // The chosen size is doubled. A minimum of 1280 gives 6240 * 2 = 12480 bytes, and a
        // minimum of 8000 gives 16000.
        bufferSize = bufferSize * 2;

        track = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        // The proxy looks up positionListener on every event, so the listener can be set after the
        // track is built.
        track.setPlaybackPositionUpdateListener(new TrackListenerProxy(this));
    }

    //开始播放
    @Override
    public void play() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED && track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            track.play();
            SpeechLogger.logD(" mAudioTrack.play()---");
        }
    }

    //停止播放
    @Override
    public void stop() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.stop();
        }
    }

    //暂停播放
    @Override
    public void pause() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.pause();
        }
    }

    /**
     * TrackListenerProxy reads this field on each callback, and events are dropped while it is
     * null.
     */
    AudioTrack.OnPlaybackPositionUpdateListener positionListener;//监听播放位置的状态

    //把整个数组写入AudioTrack
    public synchronized int write(byte[] audioData) {
        try {
            if (track != null) {
                return track.write(audioData, 0, audioData.length);
            }
        } catch (Exception e) {
        }

        return 0;
    }

}
