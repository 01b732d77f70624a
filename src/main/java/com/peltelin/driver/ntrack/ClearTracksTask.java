/*
 * Empties the track table on the track executor and returns how many rows went.
 */
package com.peltelin.driver.ntrack;

import java.util.concurrent.Callable;

final class ClearTracksTask implements Callable<Integer> {

    @Override
    public Integer call() {
        return TrackManager.TrackFetcher.clearAll();
    }
}
