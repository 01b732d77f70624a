/*
 * Forwards AudioTrack position events to the player's current positionListener. The listener is
 * read at each event, so it can be set or swapped after the track is built; events are dropped
 * while it is null.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioTrack;

class TrackListenerProxy implements AudioTrack.OnPlaybackPositionUpdateListener {
	final AudioTrackPlayer player;

	TrackListenerProxy(AudioTrackPlayer player) {
		this.player = player;
	}

	@Override
	public void onPeriodicNotification(AudioTrack track) {
		if (player.positionListener != null)
			player.positionListener.onPeriodicNotification(track);
	}

	@Override
	public void onMarkerReached(AudioTrack track) {
		if (player.positionListener != null)
			player.positionListener.onMarkerReached(track);
	}
}
