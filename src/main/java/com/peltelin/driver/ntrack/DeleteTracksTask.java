/*
 * Deletes, on the track executor, every stored track with an id up to the given one and returns
 * how many rows went.
 */
package com.peltelin.driver.ntrack;

import java.util.concurrent.Callable;

final class DeleteTracksTask implements Callable<Integer> {
    private final long lastId;

    DeleteTracksTask(long lastId) {
        this.lastId = lastId;
    }

    @Override
    public Integer call() {
        return TrackManager.TrackFetcher.deleteTrack(lastId);
    }
}
