/*
 * When run, looks up the current driver's most recent stored track point through TrackManager's
 * fetcher.
 */
package com.peltelin.driver.ntrack;

class FetchLatestTrackRunnable implements Runnable {
    final TrackLocationListener listener;

    FetchLatestTrackRunnable(TrackLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TrackManager.TrackFetcher.getLatestTrack();
    }
}
