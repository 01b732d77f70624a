/*
 * Pushes all its work onto TrackManager's shared executor: constructing it queues a StartTask and
 * each new fix queues a LocationTask, so no tracking work runs on the caller's thread.
 */
package com.peltelin.driver.ntrack;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.location.api.LocationListener;
import com.didi.sdk.foundation.core.location.api.model.Location;

final class TrackLocationListener extends LocationListener {
  TrackLocationListener() {
    TrackManager.executor.execute(new FetchLatestTrackRunnable(this));
  }

  @Override // com.didi.sdk.foundation.core.location.api.LocationListener
  public void onLocationChanged(@NonNull Location location) {
    TrackManager.executor.execute(new InsertLocationRunnable(this, location));
  }
}
