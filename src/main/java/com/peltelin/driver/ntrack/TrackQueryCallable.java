/*
 * Lets an executor fetch stored tracks by delegating to TrackManager's trackStore getTracksSince
 * and returning its list unchanged.
 */
package com.peltelin.driver.ntrack;

import java.util.List;
import java.util.concurrent.Callable;

final class TrackQueryCallable implements Callable<List<Track>> {
  TrackQueryCallable() {
  }

  @Override // java.util.concurrent.Callable
  public List<Track> call() throws Exception {
    return getTracks();
  }

  public List<Track> getTracks() {
    return TrackManager.TrackFetcher.getTracksSince();
  }
}
